/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql;

import java.util.Map;

/**
 * Runs the text of a fragment with the values bound to its params.
 */
public interface FragmentExecutor {
    Object runFragment(Map<String, Object> params, String fragmentText) throws Exception;
}
