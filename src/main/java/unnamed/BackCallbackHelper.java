/*
 * Wraps Android's back-invoked API through one shared instance: a BackPressCallback is adapted
 * into an OnBackInvokedCallback, then registered on or removed from a dispatcher. To remove a
 * callback, pass the same object that was registered.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackHelper {
    public static final BackCallbackHelper instance = new BackCallbackHelper();

    public final OnBackInvokedCallback createCallback(BackPressCallback backPressCallback) {
        backPressCallback.getClass();
        return new BackCallbackAdapter(1, backPressCallback);
    }

    /**
     * Both arguments arrive as Object and are cast here. Null throws NullPointerException first,
     * and a wrong type throws ClassCastException.
     */
    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        dispatcher.getClass();
        callback.getClass();
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        dispatcher.getClass();
        callback.getClass();
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
