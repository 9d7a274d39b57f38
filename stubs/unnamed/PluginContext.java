// Stand-in for the Flutter engine's plugin context: holds the engine's messenger.
package unnamed;

public class PluginContext {
    public final Object messenger;

    public PluginContext(Object messenger) {
        this.messenger = messenger;
    }
}
