package unnamed;

import java.util.function.Supplier;

/** Computes its value once, on the first getValue, and returns that same instance after. */
public final class LazyProvider {
    public Supplier initializer;
    public Object value;

    public LazyProvider(Supplier initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        // Clearing the initializer marks the value as computed, so a null result is not recomputed
        // and the supplier can be collected.
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
