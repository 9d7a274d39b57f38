package unnamed;

/** A local that a SuspendTask saves in its frame across a suspension. */
public final class PendingEntry {
}
