// Stand-in for the Flutter embedding's FlutterFragment: only the delegate flag the app reads.
package unnamed;

import android.app.Fragment;

public class FlutterFragment extends Fragment {
    public final Delegate delegate = new Delegate();

    public static class Delegate {
        /** True when the host supplied the engine and already registered its plugins. */
        public boolean engineFromHost;
    }
}
