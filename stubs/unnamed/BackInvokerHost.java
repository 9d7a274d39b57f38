// Stand-in for androidx activity's back-invoker host (a component with an OnBackInvokedDispatcher).
package unnamed;

import android.window.OnBackInvokedDispatcher;

public interface BackInvokerHost {
    OnBackInvokedDispatcher getOnBackInvokedDispatcher();
}
