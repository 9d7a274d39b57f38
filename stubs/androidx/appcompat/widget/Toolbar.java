// Stand-in for androidx appcompat's Toolbar: only its deferred "show the overflow menu" step.
package androidx.appcompat.widget;

public class Toolbar {
    public boolean overflowShown;

    /**
     * This only sets a flag, while appcompat's Toolbar opens the menu and returns a boolean.
     */
    public void showOverflowMenu() {
        overflowShown = true;
    }
}
