package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** Mode 4 reads inbox file text into its state; an empty file is an empty inbox. */
public final class ArchiveReader implements ValueFunction {
    public final int mode;

    public ArchiveReader(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object text) {
        try {
            String content = (String) text;
            if (content.isEmpty()) {
                // An empty file gives both arrays, so a read of "receipts" never fails on a new
                // inbox.
                return new JSONObject().put("pending", new JSONArray()).put("receipts", new JSONArray());
            }
            return new JSONObject(content);
        } catch (org.json.JSONException e) {
            // Malformed file text surfaces as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
