// Stand-in for the Flutter embedding's redraw listener: finishes an async redraw once Flutter UI shows.
package unnamed;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class RedrawListener implements FlutterUiDisplayListener {
    public final SurfaceCallback owner;
    public final Runnable onDrawn;

    public RedrawListener(SurfaceCallback owner, Runnable onDrawn) {
        this.owner = owner;
        this.onDrawn = onDrawn;
    }

    public void completeRedraw() {
        owner.renderer.flutterJNI.removeIsDisplayingFlutterUiListener(this);
        onDrawn.run();
    }

    @Override
    public void onFlutterUiDisplayed() {
        completeRedraw();
    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {
    }
}
