package unnamed;

/** A child's link to its parent job. */
public interface JobHandle {
    /**
     * The job this child belongs to; ScopedJob stores one as its parent handle.
     */
    Job getParent();
}
