/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.stream.Collectors;

import net.dorrovan.dataql.Finder;
import net.dorrovan.dataql.Query;
import net.dorrovan.dataql.compiler.ParseException;
import net.dorrovan.dataql.compiler.QueryModel;
import net.dorrovan.dataql.compiler.QueryParser;
import net.dorrovan.dataql.compiler.qil.QIL;

/**
 * Parses, compiles and makes runnable a script.
 */
public class QueryHelper {
    private QueryHelper() {
    }

    /**
     * Reads the whole stream, closes it and parses it.
     */
    public static QueryModel queryParser(InputStream inputStream, Charset charset) throws IOException, ParseException {
        String text;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset))) {
            text = reader.lines().collect(Collectors.joining("\n"));
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
        return QueryParser.parse(text);
    }

    /**
     * Fixes which bare names are share variables. Fragments are found through the Finder when they
     * are called, not here.
     */
    public static QIL queryCompiler(QueryModel queryModel, CompilerArguments compilerArguments, Finder finder) {
        return new QIL(queryModel.getStatements(), compilerArguments.getShareVarNames());
    }

    public static Query createQuery(QIL qil, Finder finder) {
        return new CompiledQuery(qil, finder);
    }
}
