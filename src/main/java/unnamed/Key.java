package unnamed;

/** Identifies one kind of context element; compared by identity. */
public interface Key extends ContextKey {
}
