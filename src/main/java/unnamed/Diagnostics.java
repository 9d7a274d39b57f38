package unnamed;

public class Diagnostics {
    /** A failed check. */
    public static void fail(String message) {
        // Both helpers throw the same type, so callers cannot tell them apart.
        throw new IllegalStateException(message);
    }

    /** A state that cannot happen. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
