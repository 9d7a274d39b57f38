package unnamed;

/** Protobuf wire format constants. */
public final class Wire {
    /** Bits of a tag that hold the wire type; the field number sits above them. */
    public static final int TAG_BITS = 3;
}
