/*
 * Computes the encoded byte size of a key and value pair, each written with its own tag, in a
 * protocol-buffer-style wire format. computeFieldSize reads both field types from the descriptor,
 * adds a tag size for each (doubled for GROUP), and picks a payload size by the type's ordinal.
 * Fixed-width kinds count 8, 4 or 1 bytes, integers count as varints, two signed kinds use ZigZag
 * varints, and bytes and messages may carry a length prefix. The key and value switches mirror
 * each other case for case.
 */
package unnamed;

public final class MessageFieldSizer {
    /**
     * Built once in the constructor; computeFieldSize takes a descriptor as a parameter and does
     * not read this field.
     */
    public final FieldDescriptor descriptor;

    public MessageFieldSizer(FieldType fieldType, FieldType fieldType2, Defaults defaults) {
        this.descriptor = new FieldDescriptor(fieldType, fieldType2, defaults, 10, false);
    }

    public static int computeFieldSize(FieldDescriptor fieldDescriptor, Object obj, Object obj2) {
        int keySize;
        int serializedSize;
        FieldType fieldType = (FieldType) fieldDescriptor.keyType;
        // Tag size for the key, computed from 1; a GROUP key counts it twice, once for its start
        // and once for its end.
        int keyTagSize = VarintSizes.tagSize(1);
        if (fieldType == FieldType.GROUP) {
            keyTagSize += keyTagSize;
        }
        switch (fieldType.ordinal()) {
            // The cast and getClass only check the argument: a wrong type throws
            // ClassCastException and null throws NullPointerException. The size itself is fixed at
            // 8.
            case 0:
                ((Double) obj).getClass();
                keySize = 8;
                break;
            case 1:
                ((Float) obj).getClass();
                keySize = 4;
                break;
            case 2:
                keySize = VarintSizes.varint64Size(((Long) obj).longValue());
                break;
            case 3:
                keySize = VarintSizes.varint64Size(((Long) obj).longValue());
                break;
            case 4:
                // An Integer passed to the 64-bit varint sizer, unlike case 12, which uses the
                // 32-bit one.
                keySize = VarintSizes.varint64Size(((Integer) obj).intValue());
                break;
            case 5:
                ((Long) obj).getClass();
                keySize = 8;
                break;
            case 6:
                ((Integer) obj).getClass();
                keySize = 4;
                break;
            case 7:
                ((Boolean) obj).getClass();
                keySize = 1;
                break;
            case 8:
                // Text arrives either as a ByteSequence, sized as a varint length prefix plus its
                // bytes, or as a String measured by utf8Size. With a standard varint, 300 bytes
                // give 2 + 300 = 302.
                if (obj instanceof ByteSequence) {
                    int size = ((ByteSequence) obj).size();
                    keySize = VarintSizes.varint32Size(size) + size;
                    break;
                } else {
                    keySize = VarintSizes.utf8Size((String) obj);
                    break;
                }
            case 9:
                // Message payload without a length prefix, unlike case 10, which adds varint32Size
                // of the serialized size.
                keySize = ((Message) obj).getSerializedSize(null);
                break;
            case 10:
                serializedSize = ((Message) obj).getSerializedSize(null);
                keySize = VarintSizes.varint32Size(serializedSize) + serializedSize;
                break;
            case 11:
                // Bytes arrive as a ByteSequence or a raw byte array, and both are length-prefixed
                // the same way.
                if (obj instanceof ByteSequence) {
                    int size = ((ByteSequence) obj).size();
                    keySize = VarintSizes.varint32Size(size) + size;
                    break;
                } else {
                    int length = ((byte[]) obj).length;
                    keySize = VarintSizes.varint32Size(length) + length;
                    break;
                }
            case 12:
                keySize = VarintSizes.varint32Size(((Integer) obj).intValue());
                break;
            case 13:
                keySize = VarintSizes.varint64Size(((Integer) obj).intValue());
                break;
            case 14:
                ((Integer) obj).getClass();
                keySize = 4;
                break;
            case 15:
                ((Long) obj).getClass();
                keySize = 8;
                break;
            case 16:
                int intValue = ((Integer) obj).intValue();
                // ZigZag mapping keeps small negatives short: -1 becomes (-1 >> 31) ^ (-2) = 1 and
                // 1 becomes 0 ^ 2 = 2, and each result is sized as a varint.
                keySize = VarintSizes.varint32Size((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) obj).longValue();
                // The same ZigZag mapping on 64 bits, shifting by 63 so the sign fills the mask.
                keySize = VarintSizes.varint64Size((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                // Unreachable for known ordinals; if Diagnostics.error returns, the whole field
                // counts as 0 bytes.
                Diagnostics.error("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        // The key part is its tag plus its payload. The value side repeats the same steps with the
        // tag computed from 2.
        int keyTotal = keyTagSize + keySize;
        FieldType valueType = (FieldType) fieldDescriptor.valueType;
        int valueTagSize = VarintSizes.tagSize(2);
        if (valueType == FieldType.GROUP) {
            valueTagSize += valueTagSize;
        }
        int valueSize;
        switch (valueType.ordinal()) {
            case 0:
                ((Double) obj2).getClass();
                valueSize = 8;
                break;
            case 1:
                ((Float) obj2).getClass();
                valueSize = 4;
                break;
            case 2:
                valueSize = VarintSizes.varint64Size(((Long) obj2).longValue());
                break;
            case 3:
                valueSize = VarintSizes.varint64Size(((Long) obj2).longValue());
                break;
            case 4:
                valueSize = VarintSizes.varint64Size(((Integer) obj2).intValue());
                break;
            case 5:
                ((Long) obj2).getClass();
                valueSize = 8;
                break;
            case 6:
                ((Integer) obj2).getClass();
                valueSize = 4;
                break;
            case 7:
                ((Boolean) obj2).getClass();
                valueSize = 1;
                break;
            case 8:
                if (obj2 instanceof ByteSequence) {
                    int size = ((ByteSequence) obj2).size();
                    int lengthPrefixSize = VarintSizes.varint32Size(size);
                    valueSize = size + lengthPrefixSize;
                    break;
                } else {
                    valueSize = VarintSizes.utf8Size((String) obj2);
                    break;
                }
            case 9:
                valueSize = ((Message) obj2).getSerializedSize(null);
                break;
            case 10:
                serializedSize = ((Message) obj2).getSerializedSize(null);
                valueSize = VarintSizes.varint32Size(serializedSize) + serializedSize;
                break;
            case 11:
                if (obj2 instanceof ByteSequence) {
                    int size = ((ByteSequence) obj2).size();
                    int lengthPrefixSize = VarintSizes.varint32Size(size);
                    valueSize = size + lengthPrefixSize;
                    break;
                } else {
                    int length = ((byte[]) obj2).length;
                    int lengthPrefixSize = VarintSizes.varint32Size(length);
                    valueSize = length + lengthPrefixSize;
                    break;
                }
            case 12:
                valueSize = VarintSizes.varint32Size(((Integer) obj2).intValue());
                break;
            case 13:
                valueSize = VarintSizes.varint64Size(((Integer) obj2).intValue());
                break;
            case 14:
                ((Integer) obj2).getClass();
                valueSize = 4;
                break;
            case 15:
                ((Long) obj2).getClass();
                valueSize = 8;
                break;
            case 16:
                int intValue = ((Integer) obj2).intValue();
                valueSize = VarintSizes.varint32Size((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) obj2).longValue();
                valueSize = VarintSizes.varint64Size((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                Diagnostics.error("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        // Both tags and both payloads; for example, a Boolean key and a Float value add 1 and 4 to
        // the two tag sizes.
        return valueSize + valueTagSize + keyTotal;
    }
}
