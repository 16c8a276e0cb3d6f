/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.compiler;

/**
 * Script text outside the language.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
