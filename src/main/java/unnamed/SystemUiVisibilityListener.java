/*
 * Defers system UI visibility changes: each callback posts a VisibilityUpdate holding this
 * listener and the new flags to the view's queue. The update then runs later on the view's thread
 * instead of inside the callback.
 */
package unnamed;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final VisibilityController controller;
    public final View view;

    public SystemUiVisibilityListener(VisibilityController visibilityController, View view) {
        this.controller = visibilityController;
        this.view = view;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        this.view.post(new VisibilityUpdate(this, visibility));
    }
}
