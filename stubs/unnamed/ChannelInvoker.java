// Stand-in for the Flutter channel's invoke side, as the app casts it.
package unnamed;

public interface ChannelInvoker {
    void invokeMethod(String method, Object arguments, MethodResult callback);
}
