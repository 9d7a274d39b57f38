/*
 * One-shot SurfaceHolder callback. Once the surface exists, it applies the stored opacity and clip
 * crop to the view's SurfaceControl, asks the host's renderer for a frame and unregisters itself.
 * Creation and destruction both remove the key from the host's pendingSurfaces and remove the
 * callback, so it fires at most once.
 */
package unnamed;

import android.graphics.Rect;
import android.view.SurfaceControl;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class SurfaceAlphaCallback implements SurfaceHolder.Callback {
    public final Rect clipBounds;
    public final SurfaceHost host;
    public final int key;
    public final float opacity;
    public final SurfaceView surfaceView;

    public SurfaceAlphaCallback(SurfaceHost surfaceHost, SurfaceView surfaceView, float opacity, Rect clipBounds, int key) {
        this.host = surfaceHost;
        this.surfaceView = surfaceView;
        this.opacity = opacity;
        this.clipBounds = clipBounds;
        this.key = key;
    }

    /**
     * Changes in size or format need no work here.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        SurfaceView surfaceView = this.surfaceView;
        SurfaceControl surfaceControl = surfaceView.getSurfaceControl();
        SurfaceHost surfaceHost = this.host;
        // An absent or invalid SurfaceControl skips the alpha and crop but still schedules a frame
        // and clears the pending entry.
        if (surfaceControl == null || !surfaceControl.isValid()) {
            surfaceView.getId();
        } else {
            SurfaceUtils.applyCrop(surfaceHost.transaction().setAlpha(surfaceControl, this.opacity), surfaceControl, this.clipBounds);
        }
        surfaceHost.renderer.scheduleFrame();
        surfaceHost.pendingSurfaces.remove(this.key);
        surfaceView.getHolder().removeCallback(this);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.host.pendingSurfaces.remove(this.key);
        this.surfaceView.getHolder().removeCallback(this);
    }
}
