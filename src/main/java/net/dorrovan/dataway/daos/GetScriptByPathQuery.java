/*
 * Loads a DataQL script from the classpath, parses and compiles it in the constructor, and runs it
 * by delegating every Query call to the compiled inner query. The main constructor takes a Finder
 * and a share-variable map: the keys are given to the compiler, and the full map is then put on
 * the query. The wrapper stores hints and copies them into the inner query before each execute.
 * Clone keeps the compiled work by cloning the inner query.
 */
package net.dorrovan.dataway.daos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import net.dorrovan.dataql.CustomizeScope;
import net.dorrovan.dataql.DataQL;
import net.dorrovan.dataql.Finder;
import net.dorrovan.dataql.Query;
import net.dorrovan.dataql.QueryResult;
import net.dorrovan.dataql.compiler.ParseException;
import net.dorrovan.dataql.compiler.QueryModel;
import net.dorrovan.dataql.compiler.qil.QIL;
import net.dorrovan.dataql.runtime.CompilerArguments;
import net.dorrovan.dataql.runtime.HintsSet;
import net.dorrovan.dataql.runtime.InstructRuntimeException;
import net.dorrovan.dataql.runtime.QueryHelper;
import net.dorrovan.utils.ResourcesUtils;

public class GetScriptByPathQuery extends HintsSet implements Query {
    /**
     * Script path on the classpath. A missing resource makes requireNonNull throw with this path
     * as the message.
     */
    protected final String sourceCode = "/net/dorrovan/dataway/daos/GetScriptByPath.ql";
    protected       Query  dataQuery;

    /**
     * Reached only through clone. It copies the hints, and dataQuery remains null until clone
     * assigns the cloned inner query.
     */
    private GetScriptByPathQuery(HintsSet hintsSet) {
        setHints(hintsSet);
    }

    public GetScriptByPathQuery() throws IOException, ParseException {
        // Defaults to Finder.DEFAULT with an empty share-variable map, so the compiler is given no
        // known variable names.
        this(Finder.DEFAULT, Collections.emptyMap());
    }

    public GetScriptByPathQuery(DataQL dataQL) throws IOException, ParseException {
        this(dataQL.getFinder(), dataQL.getShareVarMap());
    }

    public GetScriptByPathQuery(Finder finder, Map<String, Supplier<?>> shareVarMap) throws IOException, ParseException {
        Set<String> keySet = shareVarMap.keySet();
        InputStream resAsStream = Objects.requireNonNull(ResourcesUtils.getResourceAsStream(this.sourceCode), this.sourceCode);
        QueryModel queryModel = QueryHelper.queryParser(resAsStream, Charset.forName("UTF-8"));
        QIL queryQil = QueryHelper.queryCompiler(queryModel, new CompilerArguments(keySet), finder);
        this.dataQuery = QueryHelper.createQuery(queryQil, finder);
        this.dataQuery.putShareVar(shareVarMap);
    }

    @Override
    public void addShareVar(String var, Object value) {
        this.dataQuery.addShareVar(var, value);
    }

    @Override
    public QueryResult execute(CustomizeScope customizeScope) throws InstructRuntimeException {
        // Copies the current hints on every call, so the inner query runs with the hints this
        // wrapper holds at that moment.
        this.dataQuery.setHints(this);
        return this.dataQuery.execute(customizeScope);
    }

    @Override
    public GetScriptByPathQuery clone() {
        GetScriptByPathQuery instance = new GetScriptByPathQuery(this);
        instance.dataQuery = this.dataQuery.clone();
        return instance;
    }
}
