/*
 * Base class that keeps keyed entries, a set of closeables and a cleared flag, with a static
 * helper that closes a value when it is Closeable.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ClearableHolder {
    public final HashMap entries;
    /**
     * LinkedHashSet keeps insertion order and ignores duplicates.
     */
    public final LinkedHashSet closeables;
    /**
     * Declared volatile so a write on one thread is seen by reads on others.
     */
    public volatile boolean cleared;

    public ClearableHolder() {
        this.entries = new HashMap();
        this.closeables = new LinkedHashSet();
        this.cleared = false;
    }

    // Closes the value if it is Closeable, wrapping an IOException in a RuntimeException
    public static void closeIfCloseable(Object value) {
        if(value instanceof Closeable) {
            try {
                ((Closeable)value).close();
                return;
            }
            catch(IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Empty by default; subclasses override it.
     */
    public void onCleared() {
    }
}
