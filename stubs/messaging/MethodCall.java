// Stand-in for Flutter's MethodCall: a method name and its arguments.
package messaging;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** One named argument of a map or JSON-object argument; null when there are no arguments. */
    public Object argument(String key) {
        if (arguments == null) {
            return null;
        } else if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).get(key);
        } else if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            return value == JSONObject.NULL ? null : value;
        }
        throw new ClassCastException(arguments.getClass().getName() + " has no named arguments");
    }
}
