// Stand-in for the Flutter engine's plugin context: holds the engine's messenger.
package unnamed;

public class PluginContext {
    public final BinaryMessenger messenger;

    public PluginContext(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
