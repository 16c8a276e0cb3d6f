/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql;

/**
 * Gives a script the executor of a fragment, such as `sql` in `@@sql(...)<% ... %>`, when the fragment
 * is called.
 */
public interface Finder {
    /** Knows no fragment. */
    Finder DEFAULT = fragmentName -> null;

    /**
     * The executor for the fragment's name, or null when there is none.
     */
    FragmentExecutor findFragment(String fragmentName);
}
