/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Hints by name.
 */
public class HintsSet {
    private final Map<String, Object> hints = new HashMap<>();

    /**
     * Copies the hints of another set into this one.
     */
    public void setHints(HintsSet hintsSet) {
        this.hints.putAll(hintsSet.hints);
    }
}
