package unnamed;

/** A protobuf message: its encoded size, without a length prefix. */
public interface Message {
    /**
     * Only the encoded bytes; a caller that length-prefixes adds varint32Size of this.
     */
    int getSerializedSize(Object schema);
}
