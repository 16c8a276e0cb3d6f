/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.compiler.qil;

import java.util.List;
import java.util.Set;

import net.dorrovan.dataql.compiler.Node;

/**
 * A compiled script: its statements, and the share-variable names that it reads as bare names.
 */
public class QIL {
    private final List<Node>  statements;
    private final Set<String> shareVarNames;

    public QIL(List<Node> statements, Set<String> shareVarNames) {
        this.statements = statements;
        this.shareVarNames = shareVarNames;
    }

    public List<Node> getStatements() {
        return this.statements;
    }

    public Set<String> getShareVarNames() {
        return this.shareVarNames;
    }
}
