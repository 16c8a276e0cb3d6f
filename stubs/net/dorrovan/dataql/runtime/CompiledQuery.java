/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.dorrovan.dataql.CustomizeScope;
import net.dorrovan.dataql.Finder;
import net.dorrovan.dataql.FragmentExecutor;
import net.dorrovan.dataql.Query;
import net.dorrovan.dataql.QueryResult;
import net.dorrovan.dataql.compiler.Node;
import net.dorrovan.dataql.compiler.qil.QIL;

/**
 * Runs a compiled script. A bare name is a var of the script, else a share variable, else (inside a
 * transform) a column of the current row.
 */
class CompiledQuery extends HintsSet implements Query {
    private final QIL                 qil;
    private final Finder              finder;
    private final Map<String, Object> shareVars = new HashMap<>();

    CompiledQuery(QIL qil, Finder finder) {
        this.qil = qil;
        this.finder = finder;
    }

    @Override
    public void addShareVar(String var, Object value) {
        this.shareVars.put(var, value);
    }

    @Override
    public QueryResult execute(CustomizeScope customizeScope) throws InstructRuntimeException {
        Map<String, Object> vars = new HashMap<>();
        for (Node statement : this.qil.getStatements()) {
            Object value = this.eval(statement.args.get(0), vars, null, customizeScope);
            if (statement.kind == Node.Kind.RETURN) {
                return () -> value;
            }
            vars.put(statement.name, value);
        }
        return () -> null;
    }

    private Object eval(Node node, Map<String, Object> vars, Map<String, Object> row, CustomizeScope customizeScope) throws InstructRuntimeException {
        switch (node.kind) {
            case LITERAL:
                return node.value;
            case FRAGMENT:
                return node;
            case SCOPE:
                return customizeScope.findValue(node.name);
            case NAME:
                if (vars.containsKey(node.name)) {
                    return vars.get(node.name);
                }
                if (this.qil.getShareVarNames().contains(node.name)) {
                    Object value = this.shareVars.get(node.name);
                    return value instanceof Supplier ? ((Supplier<?>) value).get() : value;
                }
                if (row != null && row.containsKey(node.name)) {
                    return row.get(node.name);
                }
                throw new InstructRuntimeException("unknown name " + node.name);
            case CALL:
                Object fragment = vars.get(node.name);
                if (!(fragment instanceof Node)) {
                    throw new InstructRuntimeException(node.name + " is not a fragment");
                }
                return this.call((Node) fragment, node.args, vars, row, customizeScope);
            default:
                List<Object> result = new ArrayList<>();
                for (Map<String, Object> each : this.rows(this.eval(node.args.get(0), vars, row, customizeScope))) {
                    Map<String, Object> object = new LinkedHashMap<>();
                    for (int i = 0; i < node.keys.size(); i++) {
                        object.put(node.keys.get(i), this.eval(node.args.get(i + 1), vars, each, customizeScope));
                    }
                    if (node.kind == Node.Kind.OBJECT) {
                        return object;
                    }
                    result.add(object);
                }
                return node.kind == Node.Kind.OBJECT ? null : result;
        }
    }

    /**
     * Binds the values to the fragment's params by position and runs it through its executor.
     */
    private Object call(Node fragment, List<Node> args, Map<String, Object> vars, Map<String, Object> row, CustomizeScope customizeScope) throws InstructRuntimeException {
        FragmentExecutor executor = this.finder.findFragment(fragment.name);
        if (executor == null) {
            throw new InstructRuntimeException("no executor for fragment @@" + fragment.name);
        }
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < fragment.keys.size() && i < args.size(); i++) {
            params.put(fragment.keys.get(i), this.eval(args.get(i), vars, row, customizeScope));
        }
        try {
            return executor.runFragment(params, (String) fragment.value);
        } catch (Exception e) {
            throw new InstructRuntimeException("fragment @@" + fragment.name + " failed: " + e.getMessage(), e);
        }
    }

    /**
     * The rows that a transform walks: a list's elements, a map alone, or none for null.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(Object value) throws InstructRuntimeException {
        if (value == null) {
            return Collections.emptyList();
        }
        if (value instanceof Map) {
            return Collections.singletonList((Map<String, Object>) value);
        }
        if (value instanceof List) {
            return (List<Map<String, Object>>) value;
        }
        throw new InstructRuntimeException("cannot transform " + value);
    }

    /**
     * Shares the compiled script; the share variables and hints are copied.
     */
    @Override
    public CompiledQuery clone() {
        CompiledQuery instance = new CompiledQuery(this.qil, this.finder);
        instance.shareVars.putAll(this.shareVars);
        instance.setHints(this);
        return instance;
    }
}
