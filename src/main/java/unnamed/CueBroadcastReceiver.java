/*
 * Forwards the action string of each broadcast it receives to the ValueFunction given at
 * construction. A null intent or an intent with no action is ignored, and the function's return
 * value is discarded.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the action of each received broadcast to its function. */
public final class CueBroadcastReceiver extends BroadcastReceiver {
    public final ValueFunction function;

    public CueBroadcastReceiver(ValueFunction function) {
        this.function = function;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            function.invoke(action);
        }
    }
}
