/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql;

/**
 * The caller's values, which a script reads as `${name}`.
 */
public interface CustomizeScope {
    Object findValue(String name);
}
