/*
 * Tests DataStore-backed readers and flow helpers by running each suspend call to completion with
 * runBlocking. await adapts a Java lambda that takes a Continuation into a blocking call whose
 * exceptions reach the test. sink collects every emitted value into got, so tests can compare what
 * was emitted and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataFlowTest {
    /**
     * Java-side form of a suspend function: it receives the continuation and returns either a
     * value or the suspension marker.
     */
    interface Call {
        Object run(Continuation<Object> c);
    }

    static Object await(Call call) throws Exception {
        // runBlocking supplies its continuation, which is cast and handed to the call; the call's
        // result becomes await's return value, and a thrown IOException or IllegalStateException
        // propagates to the test.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.run((Continuation<Object>) c));
    }

    final List<Object> got = new ArrayList<>();
    /**
     * Returns Unit to complete each emission without suspending.
     */
    final kotlinx.coroutines.flow.FlowCollector<Object> sink = (v, c) -> {
        got.add(v);
        return kotlin.Unit.INSTANCE;
    };

    @Test
    public void readerTakesTheStoredStringInBothModes() throws Exception {
        ReaderStore store = new ReaderStore(RuntimeEnvironment.getApplication());
        Preferences.Key<String> name = PreferencesKeys.stringKey("name");
        // Writes "Ada" under "name" into the shared DataStore for the store's context before
        // reading, so both reader modes find it.
        await(c -> PreferencesKt.edit(DataStoreHolder.getInstance(store.getContext()).getDataStore(), (p, k) -> {
            ((MutablePreferences) p).set(name, "Ada");
            return kotlin.Unit.INSTANCE;
        }, c));
        for (int mode = 0; mode < 2; mode++) {
            ResultHolder<Object> r = new ResultHolder<>();
            DataStoreReaderSuspend reader = new DataStoreReaderSuspend("name", store, r, mode);
            await(reader::invoke);
            assertEquals("Ada", r.result);
            // Reset to "stale" so the read of a missing key has to overwrite the result with null
            // instead of leaving the old value.
            r.result = "stale";
            await(new DataStoreReaderSuspend("absent", store, r, mode)::invoke);
            assertNull(r.result);
        }
    }

    @Test
    public void resultHandlerPassesValuesAndRethrowsFailures() throws Exception {
        // In mode 0 the handler unwraps ReadResult. Success emits its value (7), Failure rethrows
        // the very same exception, and Empty throws IllegalStateException with DataStore's bug
        // message.
        DataStoreResultHandler<Object> handler = new DataStoreResultHandler<>(sink, 0);
        await(c -> handler.emit(new ReadResult.Success(7), c));
        assertEquals(List.of(7), got);
        IOException broken = new IOException("disk");
        try {
            await(c -> handler.emit(new ReadResult.Failure(broken), c));
            fail();
        } catch (IOException e) {
            assertSame(broken, e);
        }
        try {
            await(c -> handler.emit(ReadResult.Empty.INSTANCE, c));
            fail();
        } catch (IllegalStateException e) {
            assertEquals(true, e.getMessage().startsWith("This is a bug in DataStore"));
        }
        Preferences.Key<String> name = PreferencesKeys.stringKey("name");
        Preferences prefs = PreferencesFactory.createMutable(name.to("Ada"));
        // In mode 1 the handler emits the key set of the given Preferences, here the set holding
        // name.
        await(c -> new DataStoreResultHandler<>(sink, 1).emit(prefs, c));
        assertEquals(Set.of(name), got.get(1));
    }

    @Test
    public void takeWhileAbortsTheUpstreamWithItsOwnMark() throws Exception {
        // The predicate passes values below 3, so collecting 1, 2, 3, 1 emits 1 and 2. On 3 it
        // throws AbortFlowException whose owner is this collector, and the trailing 1 is never
        // emitted.
        TransformCollector collector = new TransformCollector((SuspendPredicate<Object>) (v, c) -> (Integer) v < 3, sink);
        try {
            await(c -> FlowKt.flowOf(1, 2, 3, 1).collect(collector, c));
            fail();
        } catch (AbortFlowException e) {
            assertSame(collector, e.owner);
        }
        assertEquals(List.of(1, 2), got);
    }

    @Test
    public void cleanupLambdaRunsTheCleanerOrReturnsTheRelease() throws Exception {
        // Given a Cleaner, invoke runs it and returns Unit. The no-argument form instead returns
        // whatever the Releaser passed as first argument returns.
        Cleaner cleaner = c -> got.add("cleaned");
        assertSame(kotlin.Unit.INSTANCE, await(c -> new CleanupSuspendLambda(cleaner).invoke(null, null, c)));
        assertEquals(List.of("cleaned"), got);
        Releaser releaser = c -> "released";
        assertEquals("released", await(c -> new CleanupSuspendLambda().invoke(releaser, null, c)));
    }
}
