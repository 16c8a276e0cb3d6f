/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql;

import java.util.Map;
import java.util.function.Supplier;

/**
 * What a caller hands each query: the Finder of fragment executors and the share variables.
 */
public class DataQL {
    private final Finder                   finder;
    private final Map<String, Supplier<?>> shareVarMap;

    public DataQL(Finder finder, Map<String, Supplier<?>> shareVarMap) {
        this.finder = finder;
        this.shareVarMap = shareVarMap;
    }

    public Finder getFinder() {
        return this.finder;
    }

    public Map<String, Supplier<?>> getShareVarMap() {
        return this.shareVarMap;
    }
}
