/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.compiler;

import java.util.List;

/**
 * A parsed script: its statements in order.
 */
public class QueryModel {
    private final List<Node> statements;

    public QueryModel(List<Node> statements) {
        this.statements = statements;
    }

    public List<Node> getStatements() {
        return this.statements;
    }
}
