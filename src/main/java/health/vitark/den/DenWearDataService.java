package health.vitark.den;

import android.content.Context;

/** Exchanges commands and state with the watch through the data layer. */
public final class DenWearDataService {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** Publishes the phone's current state to the watch. */
        public void requestSync(Context context) {
        }

        /** Publishes the inbox again, so the watch stops showing confirmed commands. */
        public void refresh(Context context) {
            requestSync(context);
        }
    }
}
