// Stand-in for androidx activity's OnBackInvokedCallback adapter; mode 1 calls the back-press callback.
package unnamed;

import android.window.OnBackInvokedCallback;

public class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int mode;
    public final BackPressCallback callback;

    public BackCallbackAdapter(int mode, BackPressCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onBackInvoked() {
        if (mode == 1) {
            callback.invoke();
        }
    }
}
