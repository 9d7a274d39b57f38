/*
 * Folds over an emitting context's elements, counting those that match the collector's context
 * held by ContextHolder, and rejects an emission whose job is neither the collecting job nor a
 * scoped descendant of it.
 */
package unnamed;

public final class FlowInvariantCounter implements FoldOperation {
    public final ContextHolder holder;

    public FlowInvariantCounter(ContextHolder contextHolder) {
        this.holder = contextHolder;
    }

    @Override
    public final Object fold(Object count, Object value) {
        int intValue = (Integer) count;
        Element element = (Element) value;
        Key key = element.getKey();
        Element collectElement = this.holder.context.get(key);
        // The job element need not be equal; the emission job is walked up toward the collecting
        // job instead.
        if (key == CueStore.JOB_KEY) {
            Job collectJob = (Job) collectElement;
            Job emissionJob = (Job) element;
            // Walk up through scoped jobs until the collecting job or a non-scoped job is reached
            while (true) {
                if (emissionJob == null) {
                    emissionJob = null;
                    break;
                }
                // The walk stops at the collecting job or at a job that is not a ScopedJob; a
                // ScopedJob without a parent handle ends it with null.
                if (emissionJob == collectJob || !(emissionJob instanceof ScopedJob)) {
                    break;
                }
                ScopedJob scopedJob = (ScopedJob) emissionJob;
                JobHandle handle = (JobHandle) Job.PARENT_HANDLE.get(scopedJob);
                if (handle != null) {
                    emissionJob = handle.getParent();
                    continue;
                }
                emissionJob = null;
            }
            // Ending anywhere but the collecting job means the emission came from another
            // coroutine.
            if (emissionJob != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // The job counts only when the collector has one, so contexts with no job on either
            // side add nothing.
            if (collectJob != null) {
                intValue++;
            }
        }
        else if (element != collectElement) {
            // A mismatched element pins the count at Integer.MIN_VALUE; later matches add one
            // each, so it stays negative, for example MIN_VALUE + 2.
            intValue = Integer.MIN_VALUE;
        }
        else {
            intValue++;
        }
        return intValue;
    }
}
