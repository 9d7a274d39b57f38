package unnamed;

import android.app.Activity;

import java.util.function.Supplier;

/** Creates the document picker state of an activity, for LazyProvider. */
public final class PluginRegistrant implements Supplier {
    public final Activity activity;

    public PluginRegistrant(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        // Each call makes a new state; LazyProvider calls it once and keeps that result.
        return new DocumentPickerState(activity);
    }
}
