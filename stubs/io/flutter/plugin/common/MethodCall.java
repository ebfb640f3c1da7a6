/*
 * Stand-in for the Flutter embedding's MethodCall: a method name and its arguments (a Map, a
 * JSONObject or null), and argument(key).
 */
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

public class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** null without arguments; throws ClassCastException when they are no map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
