/*
 * Continuation that resumes FlowSource.collect, holding the collector, state, job and payload
 * saved across suspensions.
 */
package unnamed;

public final class SuspendingCoroutine extends ContinuationBase
{
    public FlowSource context;
    public FlowCollector continuation;
    public CollectorState state;
    public Job frame;
    public Object payload;
    public Object result;
    public int label;
    public final FlowSource owner;
    
    public SuspendingCoroutine(final FlowSource owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The value returned by collect is ignored; this method always reports COROUTINE_SUSPENDED
        // to its caller.
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
