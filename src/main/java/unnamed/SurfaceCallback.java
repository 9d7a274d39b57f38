/*
 * Passes SurfaceHolder lifecycle callbacks to a delegate and answers redraw requests through a
 * Flutter renderer. Created, changed and destroyed events go straight to the delegate, synchronous
 * redraw requests are ignored, and asynchronous ones are handed to a RedrawListener tied to
 * whether the renderer is displaying Flutter UI.
 */
package unnamed;

import android.view.SurfaceHolder;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class SurfaceCallback implements SurfaceHolder.Callback2
{
    public final SurfaceListener delegate;
    public final IndexedTask drawTask;
    /**
     * Not final, so it can be replaced or cleared; while it is null an asynchronous redraw request
     * registers nothing.
     */
    public FlutterRenderer renderer;
    public final RenderSurface surface;
    
    public SurfaceCallback(final SurfaceListener delegate, final RenderSurface surface, final FlutterRenderer renderer) {
        new IndexedCallback(3, this);
        this.drawTask = new IndexedTask(20, this);
        this.delegate = delegate;
        this.renderer = renderer;
        this.surface = surface;
    }
    
    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        this.delegate.surfaceChanged(surfaceHolder, format, width, height);
    }
    
    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        this.delegate.surfaceCreated(surfaceHolder);
    }
    
    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        this.delegate.surfaceDestroyed(surfaceHolder);
    }
    
    @Override
    public final void surfaceRedrawNeeded(final SurfaceHolder surfaceHolder) {
    }
    
    @Override
    public final void surfaceRedrawNeededAsync(final SurfaceHolder surfaceHolder, final Runnable runnable) {
        final FlutterRenderer renderer = this.renderer;
        if (renderer != null) {
            final RedrawListener listener = new RedrawListener(this, runnable);
            // The listener, bound to this callback and the platform's runnable, is registered with
            // the renderer's JNI before the displaying flag is checked.
            renderer.flutterJNI.addIsDisplayingFlutterUiListener(listener);
            // Already displaying: run the listener right away
            if (renderer.isDisplayingFlutterUi) {
                listener.completeRedraw();
            }
        }
    }
}
