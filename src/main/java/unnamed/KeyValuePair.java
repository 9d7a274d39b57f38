package unnamed;

/** An immutable pair; the second value may be null. */
public final class KeyValuePair {
    public final Object first;
    public final Object second;

    /**
     * Neither value is checked, and MapBuilder keeps a null second as a null map value.
     */
    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
