package unnamed;

/** One step of Context2.fold: combines the running value with the next element. */
public interface FoldOperation extends Combiner {
    Object fold(Object acc, Object element);
}
