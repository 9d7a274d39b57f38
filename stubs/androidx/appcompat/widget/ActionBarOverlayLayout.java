// Stand-in for androidx appcompat's ActionBarOverlayLayout: its current animator and fling flag.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

public class ActionBarOverlayLayout {
    public ViewPropertyAnimator currentActionBarTopAnimator;
    public boolean animatingForFling;
}
