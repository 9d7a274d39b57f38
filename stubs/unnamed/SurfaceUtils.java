// Stand-in for the Flutter embedding's surface helpers.
package unnamed;

import android.graphics.Rect;
import android.view.SurfaceControl;

public final class SurfaceUtils {
    public static SurfaceControl.Transaction applyCrop(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl, Rect crop) {
        return transaction.setCrop(surfaceControl, crop);
    }
}
