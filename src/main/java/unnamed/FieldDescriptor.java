package unnamed;

/** A map entry's shape: key and value types, their defaults, and the entry's field settings. */
public final class FieldDescriptor {
    public final FieldType keyType;
    public final FieldType valueType;
    public final Defaults defaults;
    /**
     * All fields are final, so a descriptor can be shared between sizing calls.
     */
    public final int flags;
    public final boolean packed;

    public FieldDescriptor(FieldType keyType, FieldType valueType, Defaults defaults, int flags, boolean packed) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaults = defaults;
        this.flags = flags;
        this.packed = packed;
    }
}
