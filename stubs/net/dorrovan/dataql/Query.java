/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql;

import java.util.Map;
import java.util.function.Supplier;

import net.dorrovan.dataql.runtime.HintsSet;
import net.dorrovan.dataql.runtime.InstructRuntimeException;

/**
 * A script that is ready to run.
 */
public interface Query {
    /**
     * Sets a share variable; a Supplier as the value is asked each time the script reads it.
     */
    void addShareVar(String var, Object value);

    default void putShareVar(Map<String, Supplier<?>> shareVarMap) {
        shareVarMap.forEach(this::addShareVar);
    }

    /**
     * Copies the hints of another set into this query's.
     */
    void setHints(HintsSet hintsSet);

    QueryResult execute(CustomizeScope customizeScope) throws InstructRuntimeException;

    Query clone();
}
