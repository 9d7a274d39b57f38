/*
 * A test harness that stands in for Dart. It owns a set-up MainActivity and its controller, and it
 * sends channel calls through the activity's messenger. After each send it idles the main looper,
 * so the returned PendingResult already holds any reply posted there.
 */
package health.vitark.den;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.PendingResult;

/** Plays the Dart side: launches MainActivity as the host does and sends calls through its messenger. */
public final class Dart {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public Dart(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    public Dart() {
        this(null);
    }

    public PendingResult call(String channel, String method, Object arguments) {
        PendingResult result = activity.messenger.send(channel, method, arguments);
        // Only work on the main looper runs here; a reply from a background thread may arrive
        // later, which is why DocumentsTest polls for it.
        idle();
        return result;
    }

    public PendingResult cues(String method, Object arguments) {
        return call("health.vitark.den/cues", method, arguments);
    }

    public PendingResult documents(String method, Object arguments) {
        return call("health.vitark.den/documents", method, arguments);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
