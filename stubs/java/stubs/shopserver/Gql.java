/*
 * Stand-in for the shop backend (which can't be had here): the GraphQL reader and executor of the
 * local shop server. It parses the documents that the app sends (Apollo's and the query builder's,
 * which is loose: field names such as "1" or "a.b" are taken as they come) and projects the values
 * that the resolvers of Shop compute onto the selection sets, fragments and type conditions included.
 */
package stubs.shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Gql {

    /** A field, an inline fragment (name null, type set) or a fragment spread (spread set). */
    static final class Sel {
        String alias, name, type, spread;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Sel> sels = new ArrayList<>();
        List<Object[]> directives = new ArrayList<>();
    }

    static final class Doc {
        String op = "query";
        List<Sel> sels = new ArrayList<>();
        Map<String, Object> defaults = new HashMap<>();
        Map<String, Sel> fragments = new HashMap<>();
    }

    /** A variable reference or an enum value in an argument. */
    record Ref(String name, boolean variable) {}

    /** An error that goes into the "errors" list of the reply. */
    static final class Error extends RuntimeException {
        final String category;
        Error(String message) { this(message, "graphql-input"); }
        Error(String message, String category) { super(message); this.category = category; }
    }

    /** A field computed from its arguments when it is selected. */
    interface Fn { Object get(Map<String, Object> args); }

    /** Resolves a root field of a query or a mutation. */
    interface Root { Object resolve(String op, String field, Map<String, Object> args); }

    static final Map<String, Set<String>> INTERFACES = new HashMap<>();
    static final Set<String> CONCRETE = new HashSet<>();
    static {
        iface("CartItemInterface", "SimpleCartItem", "VirtualCartItem", "ConfigurableCartItem", "BundleCartItem", "DownloadableCartItem");
        iface("ProductInterface", "SimpleProduct", "VirtualProduct", "ConfigurableProduct", "BundleProduct", "DownloadableProduct");
        iface("CustomizableProductInterface", "SimpleProduct", "VirtualProduct", "ConfigurableProduct", "BundleProduct", "DownloadableProduct");
        iface("PhysicalProductInterface", "SimpleProduct", "ConfigurableProduct", "BundleProduct");
        iface("CartAddressInterface", "ShippingCartAddress", "BillingCartAddress");
    }

    private static void iface(String name, String... types) {
        INTERFACES.put(name, new HashSet<>(Arrays.asList(types)));
        CONCRETE.addAll(Arrays.asList(types));
    }

    /** A type condition holds for the type itself, its interfaces, and any type this server does not model. */
    static boolean matches(String condition, Object type) {
        // Any type condition naming something outside the concrete types listed here matches every
        // object. An object without a __typename matches every condition. A spec server instead
        // rejects a document whose fragment names an unknown type.
        if (condition == null || type == null || condition.equals(type)) return true;
        Set<String> impl = INTERFACES.get(condition);
        if (impl != null) return impl.contains(type);
        return !CONCRETE.contains(condition);
    }

    // region Parser

    private final String s;
    private int i;

    private Gql(String s) { this.s = s; }

    static Doc parse(String text) {
        Gql p = new Gql(text);
        Doc doc = new Doc();
        p.ws();
        while (p.i < p.s.length()) {
            if (p.peek('{')) {
                doc.sels = p.selections();
            } else {
                String kw = p.name();
                if (kw.equals("fragment")) {
                    Sel f = new Sel();
                    f.name = p.name();
                    p.name(); // on
                    f.type = p.name();
                    p.directives(f);
                    f.sels = p.selections();
                    doc.fragments.put(f.name, f);
                } else {
                    // Each operation definition overwrites the last, so the last operation in the
                    // document is the one run. No operation name is taken; a spec server requires
                    // one when a document holds several operations.
                    doc.op = kw.toLowerCase(java.util.Locale.ROOT);
                    if (!p.peek('(') && !p.peek('{') && !p.peek('@')) p.name();
                    if (p.eat('(')) {
                        while (!p.eat(')')) {
                            p.expect('$');
                            String var = p.name();
                            p.expect(':');
                            // Variable types are parsed and dropped. Variables are never coerced
                            // or checked against them, so a missing non-null variable passes. The
                            // GraphQL spec rejects such a request before it runs.
                            p.type();
                            if (p.eat('=')) doc.defaults.put(var, p.value());
                        }
                    }
                    p.directives(new Sel());
                    doc.sels = p.selections();
                }
            }
            p.ws();
        }
        return doc;
    }

    private List<Sel> selections() {
        expect('{');
        List<Sel> list = new ArrayList<>();
        while (!eat('}')) {
            Sel sel = new Sel();
            if (s.startsWith("...", i)) {
                i += 3;
                ws();
                if (peek('{') || peek('@')) {
                    directives(sel);
                    sel.sels = selections();
                } else {
                    String n = name();
                    if (n.equals("on")) {
                        sel.type = name();
                        directives(sel);
                        sel.sels = selections();
                    } else {
                        sel.spread = n;
                        directives(sel);
                    }
                }
            } else {
                sel.name = name();
                if (eat(':')) {
                    sel.alias = sel.name;
                    sel.name = name();
                }
                if (eat('(')) sel.args = arguments(')');
                directives(sel);
                if (peek('{')) sel.sels = selections();
            }
            list.add(sel);
        }
        return list;
    }

    private Map<String, Object> arguments(char close) {
        Map<String, Object> args = new LinkedHashMap<>();
        while (!eat(close)) {
            String key = name();
            expect(':');
            args.put(key, value());
        }
        return args;
    }

    private void directives(Sel sel) {
        while (eat('@')) {
            String n = name();
            sel.directives.add(new Object[]{n, eat('(') ? arguments(')') : Map.of()});
        }
    }

    private void type() {
        if (eat('[')) {
            type();
            expect(']');
        } else {
            name();
        }
        eat('!');
    }

    private Object value() {
        ws();
        char c = s.charAt(i);
        if (c == '$') {
            i++;
            return new Ref(name(), true);
        }
        if (c == '[') {
            i++;
            List<Object> list = new ArrayList<>();
            while (!eat(']')) list.add(value());
            return list;
        }
        if (c == '{') {
            i++;
            return arguments('}');
        }
        if (c == '"') return string();
        if (c == '-' || Character.isDigit(c)) {
            int start = i++;
            while (i < s.length() && "0123456789.eE+-".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            ws();
            if (num.contains(".") || num.contains("e") || num.contains("E")) return Double.parseDouble(num);
            return Long.parseLong(num);
        }
        String n = name();
        switch (n) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
            default: return new Ref(n, false);
        }
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        // Block strings are copied exactly as written. A GraphQL server would strip their common
        // indentation and blank first and last lines, and would read an escaped triple quote
        // inside them; neither happens here.
        if (s.startsWith("\"\"\"", i)) {
            int end = s.indexOf("\"\"\"", i + 3);
            b.append(s, i + 3, end);
            i = end + 3;
        } else {
            i++;
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            i++;
        }
        ws();
        return b.toString();
    }

    private String name() {
        ws();
        int start = i;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '.' && !s.startsWith("...", i)) i++;
            else break;
        }
        if (start == i) throw new Error("Syntax Error: unexpected character at " + i + " in the document", "graphql");
        String n = s.substring(start, i);
        ws();
        return n;
    }

    private void ws() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '#') {
                while (i < s.length() && s.charAt(i) != '\n') i++;
            } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                i++;
            } else {
                break;
            }
        }
    }

    private boolean peek(char c) {
        ws();
        return i < s.length() && s.charAt(i) == c;
    }

    private boolean eat(char c) {
        if (!peek(c)) return false;
        i++;
        ws();
        return true;
    }

    private void expect(char c) {
        if (!eat(c)) throw new Error("Syntax Error: expected '" + c + "' at " + i + " in the document", "graphql");
    }

    // endregion

    // region Executor

    /** Runs the document and returns the reply, {"data": ..., "errors": [...]}. */
    static Map<String, Object> execute(String query, Map<String, Object> variables, Root root) {
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Object> errors = new ArrayList<>();
        Doc doc;
        try {
            doc = parse(query);
        } catch (RuntimeException e) {
            errors.add(error(e.getMessage() == null ? "Syntax Error" : e.getMessage(), "graphql", null));
            reply.put("errors", errors);
            return reply;
        }
        Map<String, Object> vars = new HashMap<>(doc.defaults);
        if (variables != null) vars.putAll(variables);
        Run run = new Run(doc, vars);
        Map<String, Object> data = new LinkedHashMap<>();
        for (Sel sel : run.fields(doc.sels, doc.op.equals("mutation") ? "Mutation" : "Query")) {
            String key = sel.alias != null ? sel.alias : sel.name;
            if (sel.name.equals("__typename")) {
                data.put(key, doc.op.equals("mutation") ? "Mutation" : "Query");
                continue;
            }
            try {
                Object value = root.resolve(doc.op, sel.name, run.args(sel.args));
                data.put(key, run.project(value, sel.sels));
            } catch (Error e) {
                data.put(key, null);
                errors.add(error(e.getMessage(), e.category, key));
            } catch (RuntimeException e) {
                data.put(key, null);
                errors.add(error("Internal server error: " + e, "internal", key));
            }
        }
        reply.put("data", data);
        if (!errors.isEmpty()) reply.put("errors", errors);
        return reply;
    }

    private static Map<String, Object> error(String message, String category, String path) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("message", message);
        e.put("extensions", Map.of("category", category));
        // Locations are always an empty list, even for syntax errors, where a spec server gives
        // the line and column.
        e.put("locations", List.of());
        if (path != null) e.put("path", List.of(path));
        return e;
    }

    private static final class Run {
        final Doc doc;
        final Map<String, Object> vars;

        Run(Doc doc, Map<String, Object> vars) {
            this.doc = doc;
            this.vars = vars;
        }

        Object arg(Object v) {
            // A variable that was neither sent nor given a default becomes null. Under the spec,
            // an undefined variable makes the document invalid.
            if (v instanceof Ref r) return r.variable() ? vars.get(r.name()) : r.name();
            if (v instanceof List<?> list) {
                List<Object> out = new ArrayList<>();
                for (Object o : list) out.add(arg(o));
                return out;
            }
            if (v instanceof Map<?, ?> map) return args(map);
            return v;
        }

        Map<String, Object> args(Map<?, ?> raw) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : raw.entrySet()) out.put(String.valueOf(e.getKey()).trim(), arg(e.getValue()));
            return out;
        }

        boolean included(Sel sel) {
            for (Object[] d : sel.directives) {
                Object cond = arg(((Map<?, ?>) d[1]).get("if"));
                if (d[0].equals("skip") && Boolean.TRUE.equals(cond)) return false;
                if (d[0].equals("include") && !Boolean.TRUE.equals(cond)) return false;
            }
            return true;
        }

        /** The fields of a selection set for an object of the given type, fragments expanded. */
        List<Sel> fields(List<Sel> sels, Object type) {
            List<Sel> out = new ArrayList<>();
            for (Sel sel : sels) {
                if (!included(sel)) continue;
                if (sel.spread != null) {
                    Sel f = doc.fragments.get(sel.spread);
                    // A spread of an unknown fragment fails only when it is reached. The error is
                    // caught per root field, so other root fields still get data. Spec validation
                    // rejects the whole document instead.
                    if (f == null) throw new Error("Unknown fragment \"" + sel.spread + "\".", "graphql");
                    if (matches(f.type, type)) out.addAll(fields(f.sels, type));
                } else if (sel.name == null) {
                    if (matches(sel.type, type)) out.addAll(fields(sel.sels, type));
                } else {
                    out.add(sel);
                }
            }
            return out;
        }

        Object project(Object value, List<Sel> sels) {
            if (value instanceof Fn fn) value = fn.get(Map.of());
            if (value == null || sels.isEmpty()) return plain(value);
            if (value instanceof List<?> list) {
                List<Object> out = new ArrayList<>();
                for (Object o : list) out.add(project(o, sels));
                return out;
            }
            if (!(value instanceof Map<?, ?> map)) return value;
            Object type = map.get("__typename");
            // The same key may come from several fragments: their selection sets are joined
            Map<String, Sel> merged = new LinkedHashMap<>();
            for (Sel sel : fields(sels, type)) {
                String key = sel.alias != null ? sel.alias : sel.name;
                Sel first = merged.get(key);
                if (first == null) {
                    Sel copy = new Sel();
                    copy.name = sel.name;
                    copy.args = sel.args;
                    copy.sels = new ArrayList<>(sel.sels);
                    merged.put(key, copy);
                } else {
                    first.sels.addAll(sel.sels);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Sel> e : merged.entrySet()) {
                Sel sel = e.getValue();
                if (sel.name.equals("__typename")) {
                    // An object with no __typename of its own answers the fixed name "Object".
                    out.put(e.getKey(), type != null ? type : "Object");
                    continue;
                }
                // A selected field missing from the map projects to null. There is no "Cannot
                // query field" validation and no null bubbling for non-null fields, both of which
                // a spec server applies.
                Object v = map.get(sel.name);
                if (v instanceof Fn fn) v = fn.get(args(sel.args));
                out.put(e.getKey(), project(v, sel.sels));
            }
            return out;
        }

        /** A value selected without a selection set, with computed fields left out. */
        Object plain(Object value) {
            if (value instanceof List<?> list) {
                List<Object> out = new ArrayList<>();
                for (Object o : list) out.add(plain(o));
                return out;
            }
            if (value instanceof Map<?, ?> map) {
                Map<String, Object> out = new LinkedHashMap<>();
                map.forEach((k, v) -> {
                    if (!(v instanceof Fn)) out.put(String.valueOf(k), plain(v));
                });
                return out;
            }
            return value;
        }
    }

    // endregion
}
