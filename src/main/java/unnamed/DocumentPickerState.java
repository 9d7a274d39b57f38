package unnamed;

import android.app.Activity;

/** The open document picker request: its Dart result and, for an export, the text to write. */
public final class DocumentPickerState {
    public final Activity activity;
    /**
     * activity is fixed at construction, while these fields change with each request.
     */
    public PendingResult pendingResult;
    public String pendingContents;

    public DocumentPickerState(Activity activity) {
        this.activity = activity;
    }
}
