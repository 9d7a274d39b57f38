/*
 * A service that refuses binding by returning null from onBind and holds one shared static list
 * named cues.
 */
package health.vitark.den;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/** The service that keeps cues alive. */
public final class DenService extends Service {
    public static final List cues = new ArrayList();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
