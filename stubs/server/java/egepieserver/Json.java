// Part of the stand-in for the app's server: a tiny JSON reader and writer (maps, lists, strings, numbers, booleans).
package egepieserver;

import java.util.*;

final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        j.ws();
        if (j.i != text.length()) throw new IllegalArgumentException("JSON: extra text at " + j.i);
        return v;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static String write(Object v) {
        if (v instanceof String) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : ((String) v).toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : c);
            }
            return b.append('"').toString();
        }
        StringJoiner j;
        if (v instanceof Map) {
            j = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) j.add(write(e.getKey()) + ":" + write(e.getValue()));
        } else if (v instanceof List) {
            j = new StringJoiner(",", "[", "]");
            for (Object o : (List<?>) v) j.add(write(o));
        } else {
            return String.valueOf(v); // numbers, booleans, null
        }
        return j.toString();
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private char next() {
        ws();
        return s.charAt(i++);
    }

    private void expect(char c) {
        if (next() != c) throw new IllegalArgumentException("JSON: '" + c + "' expected at " + (i - 1));
    }

    private Object value() {
        char c = next();
        if (c == '"') return string();
        if (c == '{' || c == '[') {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            char end = c == '{' ? '}' : ']';
            if (next() != end) {
                i--;
                do {
                    if (end == ']') {
                        l.add(value());
                        continue;
                    }
                    expect('"');
                    String k = string();
                    expect(':');
                    m.put(k, value());
                } while (next() == ',');
                i--;
                expect(end);
            }
            return end == '}' ? m : l;
        }
        int start = --i;
        while (i < s.length() && "+-.0123456789eEtruefalsn".indexOf(s.charAt(i)) >= 0) i++;
        String t = s.substring(start, i);
        if (t.equals("true") || t.equals("false")) return Boolean.valueOf(t);
        if (t.equals("null")) return null;
        return t.matches("-?\\d+") ? (Object) Long.valueOf(t) : Double.valueOf(t); // throws on anything else
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        for (char c; (c = s.charAt(i++)) != '"'; ) {
            if (c == '\\') {
                c = s.charAt(i++);
                int k = "btnfr".indexOf(c);
                if (c == 'u') c = (char) Integer.parseInt(s.substring(i, i += 4), 16);
                else if (k >= 0) c = "\b\t\n\f\r".charAt(k);
            }
            b.append(c);
        }
        return b.toString();
    }
}
