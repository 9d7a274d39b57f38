package unnamed;

public class Diagnostics {
    /** A failed check. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
