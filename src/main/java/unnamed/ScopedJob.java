package unnamed;

/** A job that stands for a scope inside its parent; parentHandle leads to that parent. */
public class ScopedJob implements Job {
    /**
     * Volatile, so a new handle is seen by other threads without locking.
     */
    volatile Object parentHandle;

    public ScopedJob(JobHandle parentHandle) {
        this.parentHandle = parentHandle;
    }
}
