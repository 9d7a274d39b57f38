package unnamed;

/** ExecutionContext's name for a context Key. */
public interface ContextKey {
}
