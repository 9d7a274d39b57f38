package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A unit of running work, stored in a context under CueStore.JOB_KEY. */
public interface Job extends Element {
    /**
     * newUpdater requires a volatile Object field parentHandle in ScopedJob, or class
     * initialization fails.
     */
    AtomicReferenceFieldUpdater<ScopedJob, Object> PARENT_HANDLE =
            AtomicReferenceFieldUpdater.newUpdater(ScopedJob.class, Object.class, "parentHandle");

    @Override
    default Key getKey() {
        return CueStore.JOB_KEY;
    }
}
