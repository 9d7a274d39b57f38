// Stand-in for the Flutter embedding's plugin binding: carries the plugin context.
package unnamed;

public class FlutterPluginBinding {
    public final PluginContext context;

    public FlutterPluginBinding(PluginContext context) {
        this.context = context;
    }
}
