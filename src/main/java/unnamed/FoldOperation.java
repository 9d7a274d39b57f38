package unnamed;

/** One step of CoroutineContext.fold: combines the running value with the next element. */
public interface FoldOperation extends Combiner {
    /**
     * acc starts as the fold's initial value, and each return becomes the next acc.
     */
    Object fold(Object acc, Object element);
}
