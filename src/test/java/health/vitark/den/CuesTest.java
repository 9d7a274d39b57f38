/*
 * Robolectric tests of the cues channel. They cover scheduling and cancelling a cue alarm, firing
 * it into a notification and acknowledging that notification through its content intent, and the
 * self-test cue keyed by testId. They also cover readiness and settings calls, the notification
 * permission request, and sound and haptic feedback. Alarms are driven through ShadowAlarmManager
 * and notifications are read through the shadow NotificationManager. Each step idles the main
 * looper so that posted work runs before the asserts.
 */
package health.vitark.den;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.VibratorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class CuesTest {
    final Dart dart = new Dart();
    final ShadowAlarmManager alarms = shadowOf(dart.activity.getSystemService(AlarmManager.class));
    final NotificationManager notes = dart.activity.getSystemService(NotificationManager.class);

    static Map<String, Object> args(Object... pairs) {
        // Builds a mutable argument map from alternating keys and values; an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        Map<String, Object> map = new java.util.HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Fires the next alarm and returns the notification it posted under id. */
    Notification fire(int id) {
        // Fires only the earliest scheduled alarm; idling then runs the work it posts on the main
        // looper before the notification is looked up.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Dart.idle();
        return shadowOf(notes).getNotification(id);
    }

    void tap(Intent intent) {
        // Delivers the intent to the running activity as a new intent, as a notification tap
        // would, and lets the queued work finish.
        dart.controller.newIntent(intent);
        Dart.idle();
    }

    @Test
    public void cueIsScheduledFiredAcknowledgedAndCancelled() {
        Map<String, Object> cue = args("delayMs", 60000, "title", "Stretch", "body", "Stand up");
        // Without exact-alarm permission the cue is scheduled inexact; once permission is granted,
        // the same call reports exact and triggers at least 60000 ms after the call.
        assertEquals("inexact", ((Map) dart.cues("scheduleCue", cue).value).get("delivery"));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        long before = System.currentTimeMillis();
        assertEquals("exact", ((Map) dart.cues("scheduleCue", cue).value).get("delivery"));
        // Two schedules leave a single alarm, so a new cue replaces the earlier one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() >= before + 60000);

        Notification shown = fire(1);
        assertEquals("den_cue", shown.getChannelId());
        assertEquals("Stretch", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Stand up", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_cue, shown.getSmallIcon().getResId());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("health.vitark.den.ACK_CUE", open.getAction());
        // The tap carries ACK_CUE, and that dismisses notification 1.
        tap(open);
        assertNull(shadowOf(notes).getNotification(1));

        // cancelCue with empty arguments replies true and removes the plain cue's alarm.
        dart.cues("scheduleCue", cue);
        assertEquals(true, dart.cues("cancelCue", args()).value);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void selfTestCountsOnlyForTheStoredId() {
        // Clearing stores t1 as the test id that the later cancels, firings and acknowledgements
        // are checked against.
        assertEquals(true, dart.cues("clearSelfTest", args("testId", "t1")).value);
        Map<String, Object> cue = args("delayMs", 1000, "selfTest", true, "testId", "t1");
        dart.cues("scheduleCue", cue);
        // A cancel naming another testId leaves the alarm in place; only the matching id removes
        // it.
        dart.cues("cancelCue", args("selfTest", true, "testId", "other"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        dart.cues("cancelCue", args("selfTest", true, "testId", "t1"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        dart.cues("scheduleCue", cue);
        // selfTestFiredAt replies 0 until the self-test fires, and afterwards a positive time for
        // t1 but still 0 for any other id.
        assertEquals(0L, dart.cues("selfTestFiredAt", args("testId", "t1")).value);
        Intent open = shadowOf(fire(2).contentIntent).getSavedIntent();
        assertTrue((Long) dart.cues("selfTestFiredAt", args("testId", "t1")).value > 0);
        assertEquals(0L, dart.cues("selfTestFiredAt", args("testId", "other")).value);
        assertEquals("health.vitark.den.ACK_SELFTEST", open.getAction());
        // An acknowledgement carrying the wrong testId leaves the notification shown; the
        // unmodified intent then clears it.
        tap(new Intent(open).putExtra("testId", "other"));
        assertFalse(shadowOf(notes).getAllNotifications().isEmpty());
        tap(open);
        assertTrue(shadowOf(notes).getAllNotifications().isEmpty());
    }

    @Test
    public void readinessPermissionAndSettingsCalls() {
        Map readiness = (Map) dart.cues("cueReadiness", null).value;
        // The readiness map must keep this key order, because the keys are compared as a list.
        assertEquals(Arrays.asList("platform", "notifications", "exact", "haptics", "sound", "notificationVibration", "fullScreen", "batteryExempt"),
                new ArrayList<>(readiness.keySet()));
        assertEquals(true, readiness.get("sound"));
        assertEquals(true, readiness.get("notificationVibration"));
        assertEquals("Cues", notes.getNotificationChannel("den_cue").getName());
        assertEquals(true, dart.cues("hasNotifications", null).value);
        assertEquals(false, dart.cues("canScheduleExact", null).value);
        assertEquals(false, dart.cues("isBatteryExempt", null).value);
        String[][] screens = {{"requestExactAlarm", "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"},
                {"openSettings", "android.settings.APP_NOTIFICATION_SETTINGS"},
                {"requestFullScreen", "android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT"},
                {"requestBatteryExempt", "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"}};
        // Each settings call replies at once and starts an activity with the paired action.
        for (String[] screen : screens) {
            assertTrue(dart.cues(screen[0], null).replied);
            assertEquals(screen[1], shadowOf(dart.activity).getNextStartedActivity().getAction());
        }

        // With notifications off, the first request waits for the permission result under request
        // code 1001. A second request made meanwhile replies false at once, and the first replies
        // true after the grant.
        shadowOf(notes).setNotificationsEnabled(false);
        PendingResult first = dart.cues("requestNotifications", null);
        assertFalse(first.replied);
        assertEquals(1001, shadowOf(dart.activity).getLastRequestedPermission().requestCode);
        assertEquals(false, dart.cues("requestNotifications", null).value);
        shadowOf(notes).setNotificationsEnabled(true);
        dart.activity.onRequestPermissionsResult(1001, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{0});
        assertEquals(true, first.value);
    }

    @Test
    public void soundPreviewAndHaptic() {
        assertEquals(true, dart.cues("previewSound", args("sound", "usual")).value);
        android.os.Vibrator vibrator = dart.activity.getSystemService(VibratorManager.class).getDefaultVibrator();
        shadowOf(vibrator).setHasVibrator(true);
        assertEquals(true, dart.cues("completionHaptic", null).value);
        // The vibration is a fixed pattern played once; a repeat index of -1 means the pattern
        // does not loop.
        assertArrayEquals(new long[]{0, 40, 60, 70, 60, 110}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }
}
