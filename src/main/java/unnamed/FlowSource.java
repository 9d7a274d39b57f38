package unnamed;

/** A flow step compiled to Java: it waits for one value and completes its caller with it itself. */
public class FlowSource {
    public SuspendingCoroutine waiting;

    public Object collect(Object collector, ContinuationBase cont) {
        SuspendingCoroutine frame;
        // A set high bit in the label marks a frame being resumed. Clearing it restores the real
        // label.
        if (cont instanceof SuspendingCoroutine && (((SuspendingCoroutine) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingCoroutine) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingCoroutine(this, cont);
            frame.continuation = (FlowCollector) collector;
        }
        if (frame.label == 0) {
            // The first call parks the frame in waiting and suspends.
            frame.label = 1;
            waiting = frame;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // The second pass clears waiting before completing, so the frame cannot be resumed twice.
        waiting = null;
        // The frame reports SUSPENDED whatever this returns, so the caller is resumed from here.
        frame.completion.resumeWith(frame.result);
        return frame.result;
    }
}
