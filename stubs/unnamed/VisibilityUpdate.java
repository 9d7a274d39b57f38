// Stand-in for the Flutter PlatformPlugin's posted visibility update.
package unnamed;

public class VisibilityUpdate implements Runnable {
    public final SystemUiVisibilityListener listener;
    public final int visibility;

    public VisibilityUpdate(SystemUiVisibilityListener listener, int visibility) {
        this.listener = listener;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        listener.controller.onSystemUiVisibilityChanged(visibility);
    }
}
