// Stand-in for the Flutter embedding's MethodCall.
package unnamed;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when the arguments are not a map. */
    public Object argument(String key) {
        // For other non-null arguments Flutter's MethodCall throws ClassCastException, but this
        // stub gives null.
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
