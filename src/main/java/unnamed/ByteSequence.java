package unnamed;

/** An immutable run of bytes. */
public interface ByteSequence {
    /**
     * The number of bytes in the run.
     */
    int size();
}
