/*
 * Runs one of fourteen small tasks picked by an integer action code, so one Runnable type can be
 * posted for many unrelated targets. The target is stored as a plain Object and cast in run to the
 * type its code expects, so code and target must be paired at construction; a mismatch fails with
 * ClassCastException. Most codes make one call on the target, while code 0 drives an auto-scroll
 * that reposts itself each animation frame until it stops.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import health.vitark.den.R;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run; only codes 0 to 13 are handled.
     */
    public final int action;
    public final Object target;
    /**
     * Set only by the owner constructor, which fixes the action at 13; null for every other
     * action.
     */
    public final ConnectionOwner owner;

    public ActionRunnable(ConnectionOwner owner, ConnectionTarget connectionTarget) {
        this.action = 13;
        this.target = connectionTarget;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                // Any code outside 0 to 13 ends in a NullPointerException, since throwing null
                // throws that.
                throw null;
            }
            case 13: {
                owner.handle((ConnectionTarget) target);
                return;
            }
            case 12: {
                ((SignInHandler) target).listener.deliver(new ConnectionStatus(4, null, null));
                return;
            }
            case 11: {
                // The wrapper's connection must be a ClientConnection; its client is disconnected
                // with a reason that names the client's class.
                final ApiClient client = ((ClientConnection) ((ConnectionWrapper) target).connection).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 10: {
                ((ClientConnection) target).handle();
                return;
            }
            case 9: {
                final ToolbarBar toolbarBar = (ToolbarBar) target;
                final Window.Callback callback = toolbarBar.windowCallback;
                final Menu menu = toolbarBar.getMenu();
                MenuModel menuModel;
                if (menu instanceof MenuModel) {
                    menuModel = (MenuModel) menu;
                }
                else {
                    menuModel = null;
                }
                // Change dispatch is paused while the menu is cleared and refilled, and the
                // finally block resumes it even if a window callback throws.
                if (menuModel != null) {
                    menuModel.stopDispatchingChanges();
                }
                try {
                    menu.clear();
                    // onPreparePanel runs only when onCreatePanelMenu returned true, since ||
                    // short-circuits; if either returns false the menu is cleared again so no
                    // half-built items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if (menuModel != null) {
                        menuModel.startDispatchingChanges();
                    }
                }
                return;
            }
            case 8: {
                ((Toolbar) target).showOverflowMenu();
                return;
            }
            case 7: {
                final SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) target;
                // The flag is cleared only after the keyboard is requested, so a pending request
                // is served once; the string equals Context.INPUT_METHOD_SERVICE.
                if (autoComplete.hasPendingShowSoftInputRequest) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.hasPendingShowSoftInputRequest = false;
                }
                return;
            }
            case 6: {
                Object value;
                // The pending value is taken and reset to NOT_SET under the lock, so it is
                // delivered once, and setValue then runs without holding the lock.
                synchronized (((ObservableValue) target).lock) {
                    value = ((ObservableValue) target).pendingValue;
                    ((ObservableValue) target).pendingValue = ObservableValue.NOT_SET;
                }
                ((ObservableValue) target).setValue(value);
                return;
            }
            case 5: {
                ((TransactionManager) target).executePending(true);
                return;
            }
            case 4: {
                final HostFragment fragment = (HostFragment) target;
                if (fragment.rootView != null) {
                    fragment.requireInfo().getClass();
                }
                return;
            }
            case 3: {
                final FingerprintDialog dialog = (FingerprintDialog) target;
                final Context context = dialog.getHostContext();
                // Without a host context the help string cannot be loaded, so the dialog is left
                // as it is and only a warning is logged.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }
                dialog.dialogModel.setDialogState(1);
                dialog.dialogModel.setHelpMessage(context.getString(R.string.fingerprint_dialog_touch_sensor));
                return;
            }
            case 2: {
                final HoverListView listView = (HoverListView) target;
                listView.hoverRunnable = null;
                listView.drawableStateChanged();
                return;
            }
            case 1: {
                final DialogHost host = (DialogHost) target;
                host.dismissListener.onDismiss(host.dialog);
                return;
            }
            case 0: {
                final AutoScroller autoScroller = (AutoScroller) target;
                final HoverListView view = autoScroller.targetView;
                final ScrollAnimator animator = autoScroller.scroller;
                // When not animating, the task does nothing and is not reposted, which ends the
                // frame loop.
                if (autoScroller.animating) {
                    // The first frame after a reset stamps startTime, sets stopTime to -1 for no
                    // stop requested, and seeds deltaTime with startTime so the first delta counts
                    // from the start.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        animator.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animator.stopTime = -1L;
                        animator.deltaTime = animator.startTime;
                        animator.stopValue = 0.5f;
                    }
                    // After a stop is requested, animation ends once the time passes stopTime plus
                    // rampDown; stopTime 1000 with rampDown 500 keeps it running until 1500.
                    if (animator.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > animator.stopTime + animator.rampDown) {
                        autoScroller.animating = false;
                        return;
                    }
                    if (!autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        // The cancel event is sent to the view once per
                        // needsCancel, and the event is recycled right after.
                        final MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        view.onTouchEvent(event);
                        event.recycle();
                    }
                    // A deltaTime of 0 means the animator was never started; the reset branch
                    // above sets it.
                    if (animator.deltaTime != 0L) {
                        final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        final float value = animator.computeValue(currentAnimationTimeMillis);
                        final long elapsed = currentAnimationTimeMillis - animator.deltaTime;
                        animator.deltaTime = currentAnimationTimeMillis;
                        // Distance is elapsed time times 4v−4v² times velocity, where v comes from
                        // computeValue; the factor peaks at 1 when v is 0.5. Elapsed 16 ms, v 0.5
                        // and velocity 2 give 32 pixels; the int cast drops any fraction.
                        autoScroller.listView.scrollListBy((int) (elapsed * (4.0f * value + -4.0f * value * value) * animator.velocity));
                        // Reposting on the next animation frame continues the loop; every earlier
                        // exit returns without reposting.
                        view.postOnAnimation(this);
                        return;
                    }
                    ExceptionHelper.fail("Cannot compute scroll delta before calling start()");
                }
            }
        }
    }

    /**
     * Used for every action except 13; the target must be of the type the chosen case casts to.
     */
    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
        this.owner = null;
    }
}
