/*
 * Hands out the wrapped sequence's iterator at most once; setting source to null marks it
 * consumed.
 */
package unnamed;

import java.util.Iterator;

/** A sequence that can be iterated only once. */
public final class WrappedSequence implements Iterable {
    public IteratorSequence source;

    public WrappedSequence(IteratorSequence source) {
        this.source = source;
    }

    @Override
    public synchronized Iterator iterator() {
        IteratorSequence sequence = source;
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        source = null;
        return sequence.iterator();
    }
}
