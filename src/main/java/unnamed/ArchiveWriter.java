package unnamed;

/** Mode 3 writes an inbox state as file text. */
public final class ArchiveWriter implements ValueFunction {
    public final int mode;

    public ArchiveWriter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object state) {
        // JSONObject text, which ArchiveReader parses back.
        return state.toString();
    }
}
