// Stand-in for the Flutter engine's binary messenger. It routes a method call sent from the Dart
// side to the handler registered for its channel, and records each call the app makes toward Dart.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, MethodCallHandler> handlers = new HashMap<>();
    /** Calls toward Dart, as "channel method arguments", in the order they were made. */
    public final List<String> sentToDart = new ArrayList<>();

    /** Sends a call from the Dart side; the returned result holds the reply once it is given. */
    public PendingResult send(String channel, String method, Object arguments) {
        PendingResult result = new PendingResult();
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
        return result;
    }

    void toDart(String channel, String method, Object arguments) {
        sentToDart.add(channel + " " + method + " " + arguments);
    }
}
