package unnamed;

/** Marks the collector that raised an AbortFlowException, so the catcher can tell its own abort. */
public interface Anchor {
}
