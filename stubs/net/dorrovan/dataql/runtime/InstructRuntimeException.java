/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.runtime;

/**
 * A failure while a script runs.
 */
public class InstructRuntimeException extends Exception {
    public InstructRuntimeException(String message) {
        super(message);
    }

    public InstructRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
