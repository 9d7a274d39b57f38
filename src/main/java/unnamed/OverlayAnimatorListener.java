/*
 * Animator listener with two modes, fixed by the constructor. In mode 0 it clears an
 * ActionBarOverlayLayout's current top animator and fling flag once the animation stops. In mode 1
 * it forwards start, cancel and end to OverlayCallbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public OverlayAnimatorListener(ActionBarOverlayLayout actionBarOverlayLayout) {
        this.mode = 0;
        this.target = actionBarOverlayLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so on a cancelled animation mode 0
        // clears the same fields twice, leaving the same state. Mode 1 callbacks get onCancelled
        // and then onEnded.
        switch (this.mode) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.currentActionBarTopAnimator = null;
                actionBarOverlayLayout.animatingForFling = false;
                return;
            default:
                ((OverlayCallbacks) this.target).onCancelled();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.currentActionBarTopAnimator = null;
                actionBarOverlayLayout.animatingForFling = false;
                return;
            default:
                ((OverlayCallbacks) this.target).onEnded();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            // Only mode 1 reacts to a start; mode 0 keeps the adapter's empty default.
            case 1:
                ((OverlayCallbacks) this.target).onStarted();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * Mode 1 keeps only the callbacks; the view argument is not stored.
     */
    public OverlayAnimatorListener(OverlayCallbacks overlayCallbacks, View view) {
        this.mode = 1;
        this.target = overlayCallbacks;
    }
}
