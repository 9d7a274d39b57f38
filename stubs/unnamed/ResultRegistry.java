// Stand-in for androidx activity's ActivityResultRegistry: request codes to keys, callbacks by key,
// launched keys, and results kept for keys that have no callback yet.
package unnamed;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultRegistry {
    public final Map<Integer, String> requestKeys = new HashMap<>();
    public final Map<String, CallbackEntry> callbacks = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final Map<String, Object> parsedResults = new HashMap<>();

    /** Delivers a raw result (its code and data) the same way a parsed result is delivered. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestKeys.get(requestCode);
        if (key == null) {
            return false;
        }
        Instrumentation.ActivityResult result = new Instrumentation.ActivityResult(resultCode, data);
        CallbackEntry entry = callbacks.get(key);
        if (entry != null && entry.callback != null) {
            // A key with a callback but no launch drops the result here; androidx keeps it
            // pending.
            if (launchedKeys.remove(key)) {
                entry.callback.onResult(result);
            }
        } else {
            parsedResults.remove(key);
            pendingResults.put(key, result);
        }
        return true;
    }
}
