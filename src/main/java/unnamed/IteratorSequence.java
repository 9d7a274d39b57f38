/*
 * Wraps one iterator as an Iterable. Every iterator() call returns that same iterator, so the
 * sequence can be walked only once.
 */
package unnamed;

import java.util.Iterator;

/** A sequence over an iterator (mode 1). */
public final class IteratorSequence implements Iterable {
    public final int mode;
    public final Iterator iterator;

    public IteratorSequence(int mode, Iterator iterator) {
        this.mode = mode;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
