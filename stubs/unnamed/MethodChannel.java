// Stand-in for the Flutter embedding's MethodChannel, over the stand-in messenger.
package unnamed;

public class MethodChannel implements ChannelInvoker {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    @Override
    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        // The callback is ignored here, while the library calls it with Dart's reply.
        messenger.toDart(name, method, arguments);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }
}
