package unnamed;

/** A local that a FlowSource saves in its frame across a suspension. */
public final class CollectorState {
}
