// Stand-in for the Flutter PlatformPlugin: tracks whether the system bars are shown.
package unnamed;

public class VisibilityController {
    public boolean systemBarsShown = true;

    public void onSystemUiVisibilityChanged(int visibility) {
        // View.SYSTEM_UI_FLAG_FULLSCREEN (4) hides the bars.
        systemBarsShown = (visibility & 4) == 0;
    }
}
