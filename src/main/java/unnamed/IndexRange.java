package unnamed;

import java.util.Iterator;

/** The half-open range 0 until end, stepping by 1. */
public final class IndexRange implements Iterable<Integer> {
    /**
     * An end of zero or less is empty, and 3 gives 0, 1, 2.
     */
    public final int end;

    public IndexRange(int end) {
        this.end = end;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IndexIterator(end);
    }
}
