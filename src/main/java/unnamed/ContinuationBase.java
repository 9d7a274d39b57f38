package unnamed;

/** A suspend frame: resuming it runs invokeSuspend and hands a finished result on to completion. */
public abstract class ContinuationBase {
    public final ContinuationBase completion;

    public ContinuationBase(ContinuationBase completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        // When invokeSuspend reports suspension, the result comes later through another
        // resumeWith. A frame with no completion drops it.
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
