package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    /** Closes; a failure to close is added to cause when there is one, else thrown. */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            // With no earlier failure, a close error propagates.
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            // The close error is kept as suppressed and the original cause is not thrown here, so
            // the caller must rethrow it.
            cause.addSuppressed(closeError);
        }
    }
}
