/*
 * Tests DispatchRunnable, which performs one of several dispatches selected by its action
 * argument. Action 0 delivers an activity result through ComponentResultRegistry, and action 1
 * turns an intent-sender failure into a result. Action 2 calls an engagement callback, while 3 and
 * an unlisted -1 pass code and payload to the sink in a CallbackHolder. The registry's maps are
 * filled by hand to set up each case.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.os.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    final List<Object> log = new ArrayList<>();
    private final ComponentResultRegistry registry = new ComponentResultRegistry();

    private static void run(Object target, int code, Object payload, int action) {
        new DispatchRunnable(target, code, payload, action).run();
    }

    @Test
    public void activityResult() {
        // Request code 7 maps to key "k", which has a callback and is marked launched. The first
        // result reaches the callback; a second result for the same code does not.
        registry.requestKeys.put(7, "k");
        registry.callbacks.put("k", new CallbackEntry(log::add));
        registry.launchedKeys.add("k");
        run(registry, 7, new ValueBox("v"), 0);
        run(registry, 7, new ValueBox("again"), 0);
        assertEquals(List.of("v"), log);
        // Key "n" has no callback but a pending entry. Its result is stored in parsedResults as
        // "p", and the pending entry is removed.
        registry.requestKeys.put(8, "n");
        registry.pendingResults.put("n", "raw");
        run(registry, 8, new ValueBox("p"), 0);
        assertEquals(Map.of("n", "p"), registry.parsedResults);
        assertTrue(registry.pendingResults.isEmpty());
        // A request code with no key drops the result.
        run(registry, 9, new ValueBox("x"), 0);
        assertEquals(1, log.size());
        assertEquals(1, registry.parsedResults.size());
    }

    @Test
    public void intentSenderFailure() {
        registry.requestKeys.put(7, "k");
        registry.callbacks.put("k", new CallbackEntry(log::add));
        registry.launchedKeys.add("k");
        var failure = new IntentSender.SendIntentException("gone");
        // Action 1 delivers an ActivityResult with result code 0. Its intent has the intent-sender
        // request action and carries the same exception object as an extra.
        run(registry, 7, failure, 1);
        var result = (Instrumentation.ActivityResult) log.get(0);
        assertEquals(0, result.getResultCode());
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", result.getResultData().getAction());
        assertSame(failure, result.getResultData().getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void engagementAndSink() {
        var extras = new Bundle();
        // Action 2 passes the code as the percent and the bundle itself, unchanged, to the
        // engagement callback.
        run((EngagementCallback) (percent, bundle) -> log.add(percent + " " + (bundle == extras)), 40, extras, 2);
        var holder = new CallbackHolder();
        holder.target = (ResultSink) (code, payload) -> log.add(code + " " + payload);
        run(holder, 3, "a", 3);
        run(holder, 4, "b", -1);
        assertEquals(List.of("40 true", "3 a", "4 b"), log);
    }
}
