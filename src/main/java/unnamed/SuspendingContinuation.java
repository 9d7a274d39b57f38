/*
 * Continuation that resumes SuspendTask.execute, holding its saved context, result and label
 * between suspensions.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase
{
    public PendingEntry context;
    public Object result;
    public int label;
    public final SuspendTask owner;
    
    public SuspendingContinuation(final SuspendTask owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit of label, leaving its other 31 bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
