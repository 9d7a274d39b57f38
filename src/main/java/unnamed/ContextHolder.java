package unnamed;

/** The collecting side of a flow: emissions must come from its own context. */
public class ContextHolder {
    public final CoroutineContext context;

    public ContextHolder(CoroutineContext context) {
        this.context = context;
    }

    /** Throws unless emitContext holds the same elements, and the same job or a scope inside it. */
    public void checkContext(CoroutineContext emitContext) {
        // The emit context passes only if this fold reaches the count of the collector's elements.
        int matched = (Integer) emitContext.fold(0, new FlowInvariantCounter(this));
        // Each element adds one, so a context of three elements gives 3.
        if (matched != (Integer) context.fold(0, (count, element) -> (Integer) count + 1)) {
            throw new IllegalStateException("Flow invariant is violated: flow was collected in " + context
                    + ", but emission happened in " + emitContext + ". Please use 'flowOn' instead");
        }
    }
}
