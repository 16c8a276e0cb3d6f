/*
 * Stand-in for the maker's DataQL runtime, which no registry serves: only what the daos and a caller
 * of them call.
 */
package net.dorrovan.dataql.compiler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dorrovan.dataql.compiler.Node.Kind;

/**
 * Parses the script language: `// comment`, `var NAME = @@FRAGMENT(param, ...)<% text %>;`,
 * `var NAME = expr;` and `return expr;`, where expr is `NAME(expr, ...)`, `${name}`, `NAME`, a
 * string, a whole number, true, false, null, `expr => { "key": expr, ... }` or
 * `expr => [ { "key": expr, ... } ]`.
 */
public class QueryParser {
    private final String text;
    private       int    pos;

    private QueryParser(String text) {
        this.text = text;
    }

    public static QueryModel parse(String text) throws ParseException {
        QueryParser parser = new QueryParser(text);
        List<Node> statements = new ArrayList<>();
        while (parser.skip() < text.length()) {
            statements.add(parser.statement());
        }
        return new QueryModel(statements);
    }

    private Node statement() throws ParseException {
        String word = this.name();
        Node statement;
        if ("var".equals(word)) {
            String name = this.name();
            this.expect("=");
            statement = new Node(Kind.VAR, name, null, null, Collections.singletonList(this.accept("@@") ? this.fragment() : this.expression()));
        } else if ("return".equals(word)) {
            statement = new Node(Kind.RETURN, null, null, null, Collections.singletonList(this.expression()));
        } else {
            throw this.error("expected var or return");
        }
        this.expect(";");
        return statement;
    }

    private Node fragment() throws ParseException {
        String name = this.name();
        this.expect("(");
        List<String> params = new ArrayList<>();
        if (!this.accept(")")) {
            do {
                params.add(this.name());
            } while (this.accept(","));
            this.expect(")");
        }
        this.expect("<%");
        int end = this.text.indexOf("%>", this.pos);
        if (end < 0) {
            throw this.error("expected %>");
        }
        String fragmentText = this.text.substring(this.pos, end);
        this.pos = end + 2;
        return new Node(Kind.FRAGMENT, name, fragmentText, params, Collections.emptyList());
    }

    private Node expression() throws ParseException {
        Node source = this.primary();
        if (!this.accept("=>")) {
            return source;
        }
        boolean list = this.accept("[");
        this.expect("{");
        List<String> keys = new ArrayList<>();
        List<Node> args = new ArrayList<>(Collections.singletonList(source));
        if (!this.accept("}")) {
            do {
                keys.add(this.string());
                this.expect(":");
                args.add(this.expression());
            } while (this.accept(","));
            this.expect("}");
        }
        if (list) {
            this.expect("]");
        }
        return new Node(list ? Kind.LIST : Kind.OBJECT, null, null, keys, args);
    }

    private Node primary() throws ParseException {
        if (this.accept("${")) {
            String name = this.name();
            this.expect("}");
            return new Node(Kind.SCOPE, name, null, null, null);
        }
        char first = this.skip() < this.text.length() ? this.text.charAt(this.pos) : ' ';
        if (first == '\'' || first == '"') {
            return new Node(Kind.LITERAL, null, this.string(), null, null);
        }
        if (Character.isDigit(first)) {
            int start = this.pos;
            while (this.pos < this.text.length() && Character.isDigit(this.text.charAt(this.pos))) {
                this.pos++;
            }
            return new Node(Kind.LITERAL, null, Long.valueOf(this.text.substring(start, this.pos)), null, null);
        }
        String name = this.name();
        if ("true".equals(name) || "false".equals(name)) {
            return new Node(Kind.LITERAL, null, Boolean.valueOf(name), null, null);
        }
        if ("null".equals(name)) {
            return new Node(Kind.LITERAL, null, null, null, null);
        }
        if (!this.accept("(")) {
            return new Node(Kind.NAME, name, null, null, null);
        }
        List<Node> args = new ArrayList<>();
        if (!this.accept(")")) {
            do {
                args.add(this.expression());
            } while (this.accept(","));
            this.expect(")");
        }
        return new Node(Kind.CALL, name, null, null, args);
    }

    private String name() throws ParseException {
        int start = this.skip();
        while (this.pos < this.text.length() && (Character.isLetterOrDigit(this.text.charAt(this.pos)) || this.text.charAt(this.pos) == '_')) {
            this.pos++;
        }
        if (start == this.pos || Character.isDigit(this.text.charAt(start))) {
            throw this.error("expected a name");
        }
        return this.text.substring(start, this.pos);
    }

    private String string() throws ParseException {
        char quote = this.skip() < this.text.length() ? this.text.charAt(this.pos) : ' ';
        int end = this.text.indexOf(quote, this.pos + 1);
        if ((quote != '\'' && quote != '"') || end < 0) {
            throw this.error("expected a string");
        }
        String string = this.text.substring(this.pos + 1, end);
        this.pos = end + 1;
        return string;
    }

    private boolean accept(String token) {
        if (!this.text.startsWith(token, this.skip())) {
            return false;
        }
        this.pos += token.length();
        return true;
    }

    private void expect(String token) throws ParseException {
        if (!this.accept(token)) {
            throw this.error("expected " + token);
        }
    }

    /**
     * Passes over white space and comments, and returns the position after them.
     */
    private int skip() {
        while (this.pos < this.text.length()) {
            if (Character.isWhitespace(this.text.charAt(this.pos))) {
                this.pos++;
            } else if (this.text.startsWith("//", this.pos)) {
                int end = this.text.indexOf('\n', this.pos);
                this.pos = end < 0 ? this.text.length() : end;
            } else {
                break;
            }
        }
        return this.pos;
    }

    private ParseException error(String message) {
        int line = this.text.substring(0, this.pos).split("\n", -1).length;
        return new ParseException(message + " at line " + line);
    }
}
