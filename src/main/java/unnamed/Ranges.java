package unnamed;

public final class Ranges {
    /** The indices 0 to n - 1. */
    public static IndexRange until(int n) {
        // The upper end is exclusive: until(3) covers 0, 1 and 2.
        return new IndexRange(n);
    }
}
