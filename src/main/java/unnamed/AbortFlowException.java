/*
 * Cancellation exception that carries the object that aborted a flow. It overrides
 * fillInStackTrace to set an empty trace, so throwing it skips capturing a stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    public final transient Object owner;

    public AbortFlowException(Anchor anchor) {
        super("Flow was aborted, no more elements needed");
        this.owner = anchor;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
