/*
 * Tests small deferred-work helpers. RunnableGuard serializes runnables, and DeferredTask picks by
 * int code the action it performs on its target. PendingResult delegates a reply through the main
 * looper, and BackCallbackHelper registers back callbacks. The fake dispatcher logs the priority
 * and callback on register and removes the callback on unregister.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.*;
import android.window.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    final List<Object> log = new ArrayList<>();
    final OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
        public void registerOnBackInvokedCallback(int p, OnBackInvokedCallback c) { log.add(p); log.add(c); }
        public void unregisterOnBackInvokedCallback(OnBackInvokedCallback c) { log.remove(c); }
    };

    @Test
    public void serialExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // The guard passes one wrapped runnable at a time to the underlying executor. The second
        // is handed over only after the first has run, even though the first throws.
        var guard = new RunnableGuard(queued::add);
        guard.execute(() -> { throw new IllegalStateException(); });
        guard.execute(() -> log.add("second"));
        assertEquals(1, queued.size());
        assertThrows(IllegalStateException.class, () -> queued.get(0).run());
        queued.get(1).run();
        assertEquals(List.of("second"), log);
    }

    @Test
    public void consumerBackInvokerFont() {
        var holder = new ValueHolder();
        holder.value = "v";
        // Code 1 passes the holder's value to the Consumer, and code 2 gives BackCallback the
        // host's dispatcher. Code 6 and the unlisted code -1 both pass the typeface to the
        // FontCallback.
        new DeferredTask(holder, 1, (Consumer) log::add).run();
        var back = new BackCallback();
        new DeferredTask((BackInvokerHost) () -> dispatcher, 2, back).run();
        assertSame(dispatcher, back.invokedDispatcher);
        FontCallback font = log::add;
        new DeferredTask(font, 6, Typeface.DEFAULT).run();
        new DeferredTask(font, -1, Typeface.MONOSPACE).run();
        assertEquals(List.of("v", Typeface.DEFAULT, Typeface.MONOSPACE), log);
    }

    @Test
    public void delegatedSuccess() {
        var result = new PendingResult();
        var delegate = new PendingResult();
        result.delegate = delegate;
        // success on a delegating result does not reply at once. It posts to the main looper, and
        // the delegate holds "v" only after the looper idles.
        result.success("v");
        assertFalse(delegate.replied);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v", delegate.value);
    }

    @Test
    public void backCallbackHelper() {
        var callback = BackCallbackHelper.instance.createCallback(() -> log.add("back"));
        // Registering logs priority 1000 and the callback, and invoking logs "back". Unregistering
        // removes the callback entry, so the log ends as 1000 and "back".
        BackCallbackHelper.instance.registerCallback(dispatcher, 1000, callback);
        callback.onBackInvoked();
        BackCallbackHelper.instance.unregisterCallback(dispatcher, callback);
        assertEquals(List.of(1000, "back"), log);
    }
}
