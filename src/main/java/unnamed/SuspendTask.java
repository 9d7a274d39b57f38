package unnamed;

/** A suspend step compiled to Java: it waits for one value, then returns it to its caller. */
public class SuspendTask {
    public SuspendingContinuation waiting;

    public Object execute(Object arg, ContinuationBase cont) {
        SuspendingContinuation frame;
        // A set sign bit marks a resumed frame of this task; it is cleared before label is read.
        if (cont instanceof SuspendingContinuation && (((SuspendingContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, cont);
        }
        // Label 0 is the first entry: the frame is recorded so a later resume can find it, then
        // the task suspends.
        if (frame.label == 0) {
            frame.label = 1;
            waiting = frame;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // On resume, the frame's result is the awaited value.
        waiting = null;
        return frame.result;
    }
}
