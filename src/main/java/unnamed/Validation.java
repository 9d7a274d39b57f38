/*
 * Two reporting helpers: fail throws IllegalArgumentException, while warn only logs under the tag
 * "Den".
 */
package unnamed;

import android.util.Log;

public final class Validation {
    /** A failed requirement. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(String message) {
        Log.w("Den", message);
    }
}
