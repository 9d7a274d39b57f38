/*
 * Robolectric tests that drive the keeper and block timers through a Dart harness's cue channel.
 * They check three things: the keepers persisted in CueStore, the alarms held by the shadow
 * AlarmManager, and the notification posted when an alarm fires. Each test builds its own Dart, so
 * the fields start from an empty alarm and notification state. fireNext stands in for time passing
 * between cue calls.
 */
package health.vitark.den;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.CueStore;

@RunWith(RobolectricTestRunner.class)
public class KeepersTest {
    final Dart dart = new Dart();
    final ShadowAlarmManager alarms = shadowOf(dart.activity.getSystemService(AlarmManager.class));
    final NotificationManager notes = dart.activity.getSystemService(NotificationManager.class);

    /**
     * Fires whatever alarm peekNextScheduledAlarm reports as next, then idles so main-looper work
     * queued by the alarm, such as posting the notification, runs before the caller asserts.
     */
    void fireNext() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Dart.idle();
    }

    /**
     * Reads keepers straight from CueStore's storage rather than from a cue reply, so the
     * assertions see what was actually saved; entries keep the order they were started in.
     */
    List<Map> keepers() {
        return CueStore.INSTANCE.loadKeepers(dart.activity);
    }

    @Test
    public void keepersStartFireAndStop() {
        // Taken before the start so endsAtMs can be bounded from below: a 60000 ms keeper started
        // at or after this moment must end at or after before + 60000.
        long before = System.currentTimeMillis();
        Map reply = (Map) dart.cues("startKeeper", CuesTest.args("durationMs", 60000, "title", "Tea", "id", "a", "sound", "usual")).value;
        assertEquals("inexact", reply.get("delivery"));
        dart.cues("startKeeper", CuesTest.args("durationMs", 120000, "title", "Bread", "id", "b"));
        assertEquals(2, keepers().size());
        assertEquals("a", keepers().get(0).get("id"));
        assertTrue(((Number) keepers().get(0).get("endsAtMs")).longValue() >= before + 60000);
        assertEquals(2, alarms.getScheduledAlarms().size());

        fireNext();
        Notification shown = shadowOf(notes).getNotification(CueStore.notificationIdFor("a"));
        assertEquals("Time has passed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tea", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("health.vitark.den.ACK_KEEPER", open.getAction());
        assertEquals("a", open.getStringExtra("keeperId"));

        // Stopping "a" returns true and removes its notification, its stored keeper and its alarm,
        // leaving only "b" with one alarm.
        assertEquals(true, dart.cues("stopKeeper", CuesTest.args("id", "a")).value);
        assertNull(shadowOf(notes).getNotification(CueStore.notificationIdFor("a")));
        assertEquals(1, keepers().size());
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Starting and then stopping "c" leaves the alarm count at 1, so stopKeeper cancels the
        // alarm that startKeeper just scheduled.
        dart.cues("startKeeper", CuesTest.args("durationMs", 1000, "id", "c"));
        dart.cues("stopKeeper", CuesTest.args("id", "c"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // A null argument stops every keeper. Firing the next scheduled alarm afterwards leaves
        // the notification list empty.
        assertEquals(true, dart.cues("stopKeeper", null).value);
        assertTrue(keepers().isEmpty());
        fireNext();
        assertTrue(shadowOf(notes).getAllNotifications().isEmpty());
    }

    @Test
    public void keeperWithoutDurationOrMapEndsAtOnce() {
        // With no durationMs, the keeper's endsAtMs and its alarm's trigger time are both no later
        // than now, so it is due at once; the given sound is stored as is.
        dart.cues("startKeeper", CuesTest.args("id", "d", "sound", "soft"));
        assertEquals("soft", keepers().get(0).get("sound"));
        assertTrue(((Number) keepers().get(0).get("endsAtMs")).longValue() <= System.currentTimeMillis());
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() <= System.currentTimeMillis());
        // An argument that is not a map still creates a keeper, with no id or sound and the
        // default title.
        dart.cues("startKeeper", "not a map");
        assertNull(keepers().get(1).get("id"));
        assertNull(keepers().get(1).get("sound"));
        assertEquals("Time has passed", keepers().get(1).get("title"));
        // Fires the earliest alarm, which is keeper "d"'s, and finds its notification under the id
        // that CueStore.notificationIdFor gives for "d".
        fireNext();
        assertEquals("Time has passed", shadowOf(notes).getNotification(CueStore.notificationIdFor("d")).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void blocksStartAndStop() {
        // Blocks follow the keeper pattern: the reply reports inexact delivery and one alarm is
        // scheduled. stopBlock returns false for an unknown or already stopped sessionId and true
        // when it cancels one.
        Map reply = (Map) dart.cues("startBlock", CuesTest.args("sessionId", "s1", "delayMs", 1000, "title", "Focus")).value;
        assertEquals("inexact", reply.get("delivery"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(false, dart.cues("stopBlock", CuesTest.args("sessionId", "zz")).value);
        assertEquals(true, dart.cues("stopBlock", CuesTest.args("sessionId", "s1")).value);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(false, dart.cues("stopBlock", CuesTest.args("sessionId", "s1")).value);

        // A non-map argument (7) still starts a block, and stopBlock with null returns true.
        assertEquals("inexact", ((Map) dart.cues("startBlock", 7).value).get("delivery"));
        assertEquals(true, dart.cues("stopBlock", null).value);
    }
}
