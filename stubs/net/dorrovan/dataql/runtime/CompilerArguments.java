/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.runtime;

import java.util.Set;

/**
 * What the compiler is told: the share-variable names that a script may read as bare names.
 */
public class CompilerArguments {
    private final Set<String> shareVarNames;

    public CompilerArguments(Set<String> shareVarNames) {
        this.shareVarNames = shareVarNames;
    }

    public Set<String> getShareVarNames() {
        return this.shareVarNames;
    }
}
