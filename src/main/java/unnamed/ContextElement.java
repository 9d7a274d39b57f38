package unnamed;

/** ExecutionContext's name for a context Element. */
public interface ContextElement {
}
