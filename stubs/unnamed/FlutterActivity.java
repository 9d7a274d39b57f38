// Stand-in for the Flutter embedding's FlutterActivity (not on Maven Central): a plain Activity that,
// during onCreate, creates the engine's messenger and hands the app a plugin binding.
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

public class FlutterActivity extends Activity {
    public FlutterFragment flutterFragment;
    /** The engine side of the channels; the start program and tests play Dart through it. */
    public final BinaryMessenger messenger = new BinaryMessenger();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        configureFlutterEngine(new FlutterPluginBinding(new PluginContext(messenger)));
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    public void configureFlutterEngine(FlutterPluginBinding binding) {
    }
}
