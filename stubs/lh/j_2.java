/*
 * Stand-in for the Flutter embedding's MethodCall: a method name and its arguments (a Map, a
 * JSONObject or null), with argument(key) as a(key).
 */
package lh;

import org.json.JSONObject;

import java.util.Map;

public class j_2 {

    public final String a;
    public final Object b;

    public j_2(String method, Object arguments) {
        a = method;
        b = arguments;
    }

    /** argument(key): null without arguments; throws ClassCastException when they are no map. */
    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        if (b == null) {
            return null;
        }
        if (b instanceof Map) {
            return (T) ((Map<?, ?>) b).get(key);
        }
        if (b instanceof JSONObject) {
            return (T) ((JSONObject) b).opt(key);
        }
        throw new ClassCastException();
    }
}
