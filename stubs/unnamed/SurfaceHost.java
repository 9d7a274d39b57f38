// Stand-in for the Flutter platform-views controller: the transaction applied with the next frame,
// the renderer and the surfaces still waiting for setup, by view id.
package unnamed;

import android.util.SparseArray;
import android.view.SurfaceControl;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class SurfaceHost {
    public final FlutterRenderer renderer;
    public final SparseArray<Object> pendingSurfaces = new SparseArray<>();
    public SurfaceControl.Transaction pending;

    public SurfaceHost(FlutterRenderer renderer) {
        this.renderer = renderer;
    }

    public SurfaceControl.Transaction transaction() {
        if (pending == null) {
            pending = new SurfaceControl.Transaction();
        }
        return pending;
    }
}
