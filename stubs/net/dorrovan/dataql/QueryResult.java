/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql;

/**
 * What a run of a script gives back.
 */
public interface QueryResult {
    /**
     * The value that the script returned.
     */
    Object getData();
}
