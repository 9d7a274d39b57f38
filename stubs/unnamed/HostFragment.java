// Stand-in for androidx fragment's Fragment: its root view and the state it requires once shown.
package unnamed;

import android.view.View;

public class HostFragment {
    public View rootView;
    public Object info;

    public Object requireInfo() {
        if (info == null) {
            throw new IllegalStateException("Fragment " + this + " has no info.");
        }
        return info;
    }
}
