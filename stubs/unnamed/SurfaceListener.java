// Stand-in for the Flutter embedding's surface listener.
package unnamed;

import android.view.SurfaceHolder;

public interface SurfaceListener extends SurfaceHolder.Callback {
}
