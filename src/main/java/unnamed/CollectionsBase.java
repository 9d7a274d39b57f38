package unnamed;

import java.util.Collection;

public abstract class CollectionsBase {
    /** A capacity hint: the size of a collection, the length of a range, else 10. */
    public static int collectionSizeOrDefault(Iterable iterable) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        // For example, IndexRange(5) gives 5, IndexRange(-3) gives 0, and any other iterable gives
        // the 10 guess.
        return iterable instanceof IndexRange ? Math.max(((IndexRange) iterable).end, 0) : 10;
    }
}
