/*
 * Plain JUnit tests of coroutine context checks and resumable frames. ContextHolder.checkContext
 * accepts an emission whose context has the collector's elements in any order. The emission's job
 * must be the collecting job, or reach it through ScopedJob layers, possibly wrapped in a
 * FailedWrapper; otherwise it throws IllegalStateException. The last test checks that suspended
 * frames resume their caller.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FlowContextTest {
    /**
     * The job and named element that make up the collector's own context in these tests.
     */
    final Job collecting = new Job() {};
    static final Key NAME = new Key() {};
    final Element name = () -> NAME;

    @Test
    public void emissionsFromTheCollectorsJobOrItsScopesPass() {
        ContextHolder holder = new ContextHolder(new ContextMap(collecting, name));
        holder.checkContext(new ContextMap(name, collecting));
        // This job reaches collecting through two ScopedJob layers, and wrapping its context in a
        // FailedWrapper still passes the check.
        ScopedJob inner = new ScopedJob(() -> new ScopedJob(() -> collecting));
        holder.checkContext(new FailedWrapper(new ContextMap(inner, name), new RuntimeException()));
    }

    @Test
    public void anEmissionFromAnotherCoroutineIsRefused() {
        ContextHolder holder = new ContextHolder(new ContextMap(collecting));
        try {
            // A job that leads to some other job fails with "Emission from another coroutine". The
            // right job plus an element missing from the collector's context fails with a message
            // mentioning flowOn.
            holder.checkContext(new ContextMap(new ScopedJob(() -> new Job() {})));
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("Emission from another coroutine"));
        }
        try {
            holder.checkContext(new ContextMap(collecting, name));
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("flowOn"));
        }
    }

    @Test
    public void framesReenterTheirOwnerOnResume() {
        List<Object> done = new ArrayList<>();
        ContinuationBase caller = new ContinuationBase(null) {
            @Override
            public Object invokeSuspend(Object result) {
                done.add(result);
                return result;
            }
        };
        // The first execute suspends and keeps its continuation in waiting. Resuming it forwards
        // the value to the caller's invokeSuspend and clears waiting, and FlowSource.collect
        // behaves the same way.
        SuspendTask task = new SuspendTask();
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, task.execute(null, caller));
        task.waiting.resumeWith("value");
        assertEquals(List.of("value"), done);
        assertNull(task.waiting);

        FlowSource source = new FlowSource();
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, source.collect(null, caller));
        source.waiting.resumeWith("next");
        assertEquals(List.of("value", "next"), done);
        assertNull(source.waiting);
    }
}
