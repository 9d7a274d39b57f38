// Stand-in for androidx activity's OnBackPressedDispatcher: the platform dispatcher it is tied to.
package unnamed;

import android.window.OnBackInvokedDispatcher;

public class BackCallback {
    public OnBackInvokedDispatcher invokedDispatcher;

    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        invokedDispatcher = dispatcher;
    }
}
