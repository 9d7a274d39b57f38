package unnamed;

/** ExecutionContext's name for a FoldOperation. */
public interface Combiner {
}
