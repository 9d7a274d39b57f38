package unnamed;

/** Encoded sizes of protobuf varints, tags and strings. */
public final class VarintSizes {
    public static int tagSize(int field) {
        // The field number moves above the wire-type bits: field 16 becomes 128, which takes 2
        // bytes.
        return varint32Size(field << Wire.TAG_BITS);
    }

    /** The value taken as unsigned, so a negative one takes 5 bytes. */
    public static int varint32Size(int value) {
        // Widening through the mask stops the sign spreading: -1 becomes 4294967295.
        return varint64Size(value & 0xFFFFFFFFL);
    }

    /** The value taken as unsigned, so a negative one takes 10 bytes. */
    public static int varint64Size(long value) {
        int size = 1;
        // Each byte carries 7 bits, so 127 takes 1 byte, 128 takes 2 and 16384 takes 3.
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** The UTF-8 bytes with their length prefix. */
    public static int utf8Size(String value) {
        int length = value.getBytes(TextEncoding.CHARSET).length;
        // For example, "café" is 5 bytes, so 1 prefix byte plus 5 gives 6.
        return varint32Size(length) + length;
    }
}
