/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.compiler;

import java.util.List;

/**
 * One statement or expression of a script.
 */
public class Node {
    public enum Kind {
        VAR, RETURN, FRAGMENT, CALL, SCOPE, NAME, LITERAL, OBJECT, LIST
    }

    public final Kind         kind;
    /** The var, fragment, called var, caller's value or bare name. */
    public final String       name;
    /** A literal's value, or a fragment's text. */
    public final Object       value;
    /** A fragment's params, or the keys of a transform. */
    public final List<String> keys;
    /** A statement's expression, a call's values, or a transform's source followed by one value a key. */
    public final List<Node>   args;

    public Node(Kind kind, String name, Object value, List<String> keys, List<Node> args) {
        this.kind = kind;
        this.name = name;
        this.value = value;
        this.keys = keys;
        this.args = args;
    }
}
