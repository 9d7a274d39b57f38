/*
 * Yields the ints from 0 up to end minus 1 in order, tracking the next value and whether one
 * remains. An end of zero or less yields nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator<Integer> {
    public final int end;
    public boolean hasNext;
    public int next;

    public IndexIterator(int end) {
        this.end = end;
        this.hasNext = end > 0;
    }

    public int nextInt() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = next++;
        // For end 3, the calls return 0, 1 and 2, and hasNext turns false after 2.
        hasNext = next < end;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
