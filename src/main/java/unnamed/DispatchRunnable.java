/*
 * Delivers a result or callback event from a posted Runnable, choosing by action code between
 * activity-result registry delivery, reporting an intent-sender failure as a cancelled result, a
 * scroll-engagement notification and a default result sink. The constructor takes target, code,
 * payload and action in that order, which differs from the field order.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public final class DispatchRunnable implements Runnable
{
    public final int action;
    public final Object target;
    public final int code;
    public final Object payload;
    
    public DispatchRunnable(final Object target, final int code, final Object payload, final int action) {
        this.action = action;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }
    
    @Override
    public final void run() {
        final int action = this.action;
        final Object payload = this.payload;
        final int code = this.code;
        final Object target = this.target;
        switch (action) {
            // Every action other than 0, 1 or 2 treats the target as a holder whose inner target
            // is a ResultSink.
            default: {
                ((ResultSink) ((CallbackHolder) target).target).deliver(code, payload);
                return;
            }
            case 2: {
                ((EngagementCallback) target).onGreatestScrollPercentageIncreased(code, (Bundle) payload);
                return;
            }
            case 1: {
                final ResultRegistry registry = (ComponentResultRegistry) target;
                final IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
                // A failed IntentSender launch is reported as RESULT_CANCELED for its request
                // code, with the exception attached to the returned intent.
                registry.dispatchResult(code, Activity.RESULT_CANCELED, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            }
            case 0: {
                final ResultRegistry registry = (ComponentResultRegistry) target;
                final Object result = ((ValueBox) payload).value;
                final String key = (String) registry.requestKeys.get(code);
                // A request code with no registered key is ignored.
                if (key == null) {
                    return;
                }
                final CallbackEntry entry = (CallbackEntry) registry.callbacks.get(key);
                if (((entry != null) ? entry.callback : null) != null) {
                    final ResultCallback callback = entry.callback;
                    // With a callback present, the result is delivered only if the key was still
                    // marked as launched; removing the key first means a second delivery for the
                    // same launch is dropped.
                    if (registry.launchedKeys.remove(key)) {
                        callback.onResult(result);
                    }
                }
                else {
                    // With no callback registered, the result is kept in parsedResults under its
                    // key and taken out of pendingResults.
                    registry.pendingResults.remove(key);
                    registry.parsedResults.put(key, result);
                }
            }
        }
    }
}
