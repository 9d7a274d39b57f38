/*
 * Robolectric tests of how intents and cues calls become captures that the app queues for Dart.
 * Each test builds a Dart harness around MainActivity and sends a launch intent or new intents. It
 * then reads the queue back through drainCaptures and checks the nativeCaptureQueued notice sent
 * to Dart. A capture stays queued until ackCaptures names its commandId.
 */
package health.vitark.den;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CueStore;
import unnamed.ObjectUtils;
import unnamed.PendingResult;
import unnamed.TimerEntry;

@RunWith(RobolectricTestRunner.class)
public class CapturesTest {
    /**
     * The action of kept-timer intents; shortcutFor uses the same string, which lets the last test
     * replay a shortcut's intent.
     */
    static final String START = "health.vitark.den.START_KEPT_TIMER";

    static Intent kept(String name) {
        return new Intent(START).putExtra("name", name);
    }

    /**
     * drainCaptures replies with the queued captures as a list of maps, each carrying a kind and a
     * commandId.
     */
    static List<Map> drain(Dart dart) {
        return (List<Map>) dart.cues("drainCaptures", null).value;
    }

    /**
     * True once the app has called nativeCaptureQueued on the cues channel with null arguments.
     */
    static boolean noticed(Dart dart) {
        return dart.activity.messenger.sentToDart.contains("health.vitark.den/cues nativeCaptureQueued null");
    }

    @Test
    public void ackKeeperWithoutKeepersQueuesStopCapture() {
        // A launch with ACK_KEEPER and no running keeper still queues a stop_keeper capture whose
        // keeperId key is present but null.
        Dart dart = new Dart(new Intent("health.vitark.den.ACK_KEEPER"));
        List<Map> captures = drain(dart);
        assertEquals(1, captures.size());
        assertEquals("stop_keeper", captures.get(0).get("kind"));
        assertTrue(captures.get(0).containsKey("keeperId"));
        assertNull(captures.get(0).get("keeperId"));
        assertTrue(captures.get(0).get("revision") instanceof Long);
        assertTrue(noticed(dart));
    }

    @Test
    public void ackKeeperWithoutIdStopsTheKeeperThatEndsSoonest() {
        // Both keepers start together, so the 60000 ms one ends first; the id-less acknowledgement
        // stops it and leaves the other one stored.
        Dart dart = new Dart();
        dart.cues("startKeeper", Map.of("id", "long", "durationMs", 600000));
        dart.cues("startKeeper", Map.of("id", "short", "durationMs", 60000));
        dart.controller.newIntent(new Intent("health.vitark.den.ACK_KEEPER"));
        assertEquals("short", drain(dart).get(0).get("keeperId"));
        List<Map> left = CueStore.INSTANCE.loadKeepers(dart.activity);
        assertEquals(1, left.size());
        assertEquals("long", left.get(0).get("id"));
    }

    @Test
    public void keptTimerCapturesDrainInOrderAndAreAcknowledged() {
        // " Tea " is trimmed and "   " is blank and queues nothing, so these three intents yield
        // two captures.
        Dart dart = new Dart(kept(" Tea "));
        dart.controller.newIntent(kept("   "));
        dart.controller.newIntent(kept("Nap"));
        List<Map> captures = drain(dart);
        assertEquals(2, captures.size());
        assertEquals("Tea", captures.get(0).get("name"));
        assertEquals("keeper_regular", captures.get(1).get("kind"));
        assertEquals("Nap", captures.get(1).get("name"));
        assertTrue(noticed(dart));

        // Acknowledging the first capture's commandId removes only that capture; the earlier drain
        // removed nothing, which is why the second one still returns the other capture.
        assertNull(dart.cues("ackCaptures", Map.of("ids", List.of(captures.get(0).get("commandId")))).value);
        assertEquals(List.of(captures.get(1)), drain(dart));
    }

    @Test
    public void restoredKeptTimerQueuesNothing() {
        // Built with a saved-instance Bundle, the activity counts as restored, so its launch
        // intent is not queued again and nothing is sent to Dart.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, kept("Tea")).setup(new Bundle()).get();
        PendingResult drained = activity.messenger.send("health.vitark.den/cues", "drainCaptures", null);
        assertEquals(List.of(), drained.value);
        assertTrue(activity.messenger.sentToDart.isEmpty());
    }

    @Test
    public void brokenInboxFailsTheDrain() throws Exception {
        Dart dart = new Dart();
        // A truncated inbox file makes the drain reply with the capture_storage error code.
        Files.writeString(new File(dart.activity.getNoBackupFilesDir(), "den-watch-inbox.json").toPath(), "{\"pending\":");
        assertEquals("capture_storage", dart.cues("drainCaptures", null).errorCode);
    }

    @Test
    public void keptTimersBecomeShortcutsThatStartThem() {
        Dart dart = new Dart();
        ShortcutManager shortcuts = dart.activity.getSystemService(ShortcutManager.class);
        // A pinned shortcut for a timer that is absent from the new list, so setKeptTimers must
        // disable it.
        ShortcutInfo old = ObjectUtils.shortcutFor(dart.activity, new TimerEntry("Old", ""), 0);
        shortcuts.requestPinShortcut(old, null);

        // " Tea " trims to a duplicate of "Tea", and "Nap" has no length; two dynamic shortcuts
        // result, ranked 0 and 1.
        List timers = List.of(Map.of("name", "Tea", "length", "5 min"), Map.of("name", " Tea ", "length", "9 min"), Map.of("name", "Nap"));
        assertNull(dart.cues("setKeptTimers", Map.of("timers", timers)).value);
        List<ShortcutInfo> dynamic = new ArrayList<>(shortcuts.getDynamicShortcuts());
        dynamic.sort(Comparator.comparingInt(ShortcutInfo::getRank));
        assertEquals(2, dynamic.size());
        assertEquals("kept-timer:Tea", dynamic.get(0).getId());
        assertEquals(0, dynamic.get(0).getRank());
        assertEquals("Nap", dynamic.get(1).getShortLabel());
        // The launcher refuses a disabled pinned shortcut.
        assertThrows(IllegalArgumentException.class, () -> shortcuts.createShortcutResultIntent(old));

        // Replaying the shortcut's own intent queues a capture that carries the timer's name.
        dart.controller.newIntent(dynamic.get(1).getIntent());
        assertEquals("Nap", drain(dart).get(0).get("name"));
    }
}
