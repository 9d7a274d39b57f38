package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;

import health.vitark.den.CueAlarmReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's durable state in preferences "den": cues, keepers, blocks, self-test and the queue of
 * captures waiting for Dart. One object, so its lock orders every keeper read and write.
 */
public final class CueStore {
    public static final CueStore INSTANCE = new CueStore();
    /**
     * All three names are the same object, so synchronized methods share one lock.
     */
    public static final CueStore blockStore = INSTANCE, captureStore = INSTANCE;
    public static final Key JOB_KEY = new Key() {};

    static SharedPreferences prefs(Context context) {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences("den", 0);
    }

    static JSONArray readArray(Context context, String key) throws JSONException {
        // A key never written reads as an empty array.
        return new JSONArray(prefs(context).getString(key, "[]"));
    }

    static void writeArray(Context context, String key, JSONArray array) {
        // commit writes synchronously and reports failure, which becomes an exception. The apply
        // calls elsewhere report nothing.
        if (!prefs(context).edit().putString(key, array.toString()).commit()) {
            throw new IllegalStateException("Den could not save " + key);
        }
    }

    /** The keepers, each a Map with at least "id" and "endsAtMs". */
    public ArrayList loadKeepers(Context context) {
        try {
            JSONArray keepers = readArray(context, "keepers");
            ArrayList list = new ArrayList();
            for (int index = 0; index < keepers.length(); index++) {
                list.add(WatchCommandParser.toMap(keepers.getJSONObject(index)));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void saveKeepers(Context context, List keepers) {
        writeArray(context, "keepers", new JSONArray(keepers));
    }

    /** Keeps a keeper's map in place of any keeper with the same id. */
    static void putKeeper(Context context, Map keeper) {
        // The read, replace and save happen under one lock, so concurrent puts cannot lose each
        // other's keepers.
        synchronized (INSTANCE) {
            ArrayList keepers = INSTANCE.loadKeepers(context);
            // Any keepers with this id are dropped and the new map goes to the end.
            keepers.removeIf(old -> Objects.equals(((Map) old).get("id"), keeper.get("id")));
            keepers.add(keeper);
            saveKeepers(context, keepers);
        }
    }

    /**
     * Cancels the pending alarm and the notification of a cue: the self-test cue (only if testId
     * is null or the stored one), a keeper's cue (all shown keeper cues for a null keeperId), or the
     * regular cue. Bit i of the mask gives parameter i its default.
     */
    public static void notifyCueStore(Context context, boolean selfTest, boolean keeper, String testId, String keeperId, int mask) {
        // For example, updateSelfTest passes 28 (4+8+16), which keeps selfTest true and clears
        // keeper, testId and keeperId, cancelling id 2.
        selfTest = (mask & 2) == 0 && selfTest;
        keeper = (mask & 4) == 0 && keeper;
        testId = (mask & 8) == 0 ? testId : null;
        keeperId = (mask & 16) == 0 ? keeperId : null;
        // A self test is cancelled only when its testId matches the stored one or is null.
        if (selfTest && testId != null && !testId.equals(prefs(context).getString("self_test_id", null))) {
            return;
        }
        int id = cueId(selfTest, keeper, keeperId);
        // Extras take no part in PendingIntent matching, so this bare intent finds the alarm
        // scheduleCue set under the same request code. FLAG_NO_CREATE returns null when there is
        // none.
        PendingIntent alarm = PendingIntent.getBroadcast(context, id, new Intent(context, CueAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        if (alarm != null) {
            context.getSystemService(AlarmManager.class).cancel(alarm);
            // Cancelling the PendingIntent too keeps a later lookup from finding a stale one.
            alarm.cancel();
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.cancel(id);
        // A keeper with a null keeperId maps to id 4, so this loop clears every shown keeper cue,
        // whose ids start at 20000000.
        for (StatusBarNotification shown : keeper && keeperId == null ? manager.getActiveNotifications() : new StatusBarNotification[0]) {
            if (shown.getId() >= 20000000) {
                manager.cancel(shown.getId());
            }
        }
    }

    public static void cancelCue(Context context, boolean selfTest, boolean keeper, String testId, String keeperId, int mask) {
        notifyCueStore(context, selfTest, keeper, testId, keeperId, mask);
    }

    public static boolean isActiveSelfTest(Context context, String testId) {
        return testId != null && testId.equals(prefs(context).getString("self_test_id", null));
    }

    /** An acknowledged self test stops its cue; a fired one records when. */
    public static void updateSelfTest(Context context, boolean acknowledged, boolean fired, Object unused) {
        if (acknowledged) {
            notifyCueStore(context, true, false, null, null, 28);
        }
        if (fired) {
            prefs(context).edit().putLong("self_test_fired_at", System.currentTimeMillis()).apply();
        }
    }

    /** Keeps the raw startKeeper arguments as the keeper's entry; armKeeper then adds its end. */
    public void rememberKeeper(Context context, Map arguments) {
        putKeeper(context, arguments);
    }

    public static int notificationIdFor(String id) {
        // The low 20 bits (0 to 1048575) are added to 20000000, so keeper ids fall in 20000000 to
        // 21048575 and never meet 1, 2 or 4. Two ids whose hashes share those bits get the same
        // number.
        return id == null ? 4 : (id.hashCode() & 1048575) + 20000000;
    }

    /** The id of a cue's notification, and the request code of its alarm. */
    public static int cueId(boolean selfTest, boolean keeper, String keeperId) {
        // A keeper outranks selfTest: the regular cue is 1, the self test 2, and keepers 4 or
        // 20000000 and above.
        return keeper ? notificationIdFor(keeperId) : selfTest ? 2 : 1;
    }

    public static void armKeeper(Context context, String id, String title, long durationMs) {
        // putKeeper takes the same lock again, which Java allows. This keeps the lookup and the
        // save atomic.
        synchronized (INSTANCE) {
            Map keeper = new HashMap();
            for (Object old : INSTANCE.loadKeepers(context)) {
                // The last stored entry with this id is kept with its other fields, such as those
                // rememberKeeper saved. With no match a new map starts.
                keeper = Objects.equals(((Map) old).get("id"), id) ? (Map) old : keeper;
            }
            keeper.put("id", id);
            keeper.put("title", title);
            // The end is wall-clock time, so a clock change moves it.
            keeper.put("endsAtMs", System.currentTimeMillis() + durationMs);
            putKeeper(context, keeper);
        }
    }

    /** Sets the cue's alarm, exact when allowed; the reply says which. Bit i of the mask defaults parameter i. */
    public static Map scheduleCue(Context context, long delayMs, int rung, String title, String body, boolean selfTest, boolean keeper, String testId, String keeperId, String sound, int mask) {
        // For example, startBlock's 928 (32+128+256+512) forces selfTest false, clears testId and
        // keeperId, and sets sound to "usual".
        selfTest = (mask & 32) == 0 && selfTest;
        testId = (mask & 128) == 0 ? testId : null;
        keeperId = (mask & 256) == 0 ? keeperId : null;
        sound = (mask & 512) == 0 ? sound : "usual";
        Intent intent = new Intent(context, CueAlarmReceiver.class).putExtra("rung", rung).putExtra("title", title).putExtra("body", body)
                .putExtra("selfTest", selfTest).putExtra("keeper", keeper).putExtra("testId", testId).putExtra("keeperId", keeperId).putExtra("sound", sound);
        // For the same id, FLAG_UPDATE_CURRENT replaces the extras, and setting the alarm again
        // replaces the earlier one.
        PendingIntent alarm = PendingIntent.getBroadcast(context, cueId(selfTest, keeper, keeperId), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        long atMs = System.currentTimeMillis() + delayMs;
        if (alarms.canScheduleExactAlarms()) {
            // RTC_WAKEUP follows the wall clock and wakes the device. AllowWhileIdle lets the
            // alarm fire during Doze.
            alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, alarm);
            return Collections.singletonMap("delivery", "exact");
        }
        // An inexact alarm may fire late, and the reply tells the caller so.
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, alarm);
        return Collections.singletonMap("delivery", "inexact");
    }

    public static boolean notificationsAllowed(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    /** Keeps a block session under its sessionId and schedules its cue as scheduleCue does. */
    public Map startBlock(Context context, Map arguments) {
        // A null sessionId is stored under "block_null". apply saves in the background.
        prefs(context).edit().putString("block_" + arguments.get("sessionId"), new JSONObject(arguments).toString()).apply();
        Number delayMs = (Number) arguments.get("delayMs");
        Number rung = (Number) arguments.get("rung");
        String title = (String) arguments.get("title");
        String body = (String) arguments.get("body");
        // Missing arguments default to no delay, rung 2 and empty text.
        return scheduleCue(context, delayMs != null ? delayMs.longValue() : 0L, rung != null ? rung.intValue() : 2,
                title != null ? title : "", body != null ? body : "", false, false, null, null, null, 928);
    }

    /** Cancels a running block's cue and forgets it; false if no such session runs. */
    public boolean stopBlock(Context context, String sessionId) {
        if (!prefs(context).contains("block_" + sessionId)) {
            return false;
        }
        prefs(context).edit().remove("block_" + sessionId).apply();
        // Mask 24 leaves selfTest and keeper false, so every block stop cancels the one regular
        // cue, id 1.
        notifyCueStore(context, false, false, null, null, 24);
        return true;
    }

    /** Stores a capture for Dart under a new "commandId"; throws IllegalStateException if it can't. */
    public synchronized void queueCapture(Context context, Map capture) {
        try {
            JSONArray captures = readArray(context, "captures");
            // put replaces any "commandId" the capture carried with a fresh random one.
            captures.put(new JSONObject(capture).put("commandId", "capture-" + UUID.randomUUID()));
            writeArray(context, "captures", captures);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored captures, oldest first. */
    public synchronized List pendingCaptures(Context context) throws JSONException {
        JSONArray captures = readArray(context, "captures");
        List list = new ArrayList();
        // Captures are appended on queueing, so array order is arrival order.
        for (int index = 0; index < captures.length(); index++) {
            list.add(WatchCommandParser.toMap(captures.getJSONObject(index)));
        }
        return list;
    }

    /** Removes the captures with these ids. */
    public synchronized void acknowledge(Context context, List ids) throws JSONException {
        JSONArray captures = readArray(context, "captures");
        JSONArray remaining = new JSONArray();
        for (int index = 0; index < captures.length(); index++) {
            JSONObject capture = captures.getJSONObject(index);
            // Ids that match no capture are ignored, and kept captures stay in order.
            if (!ids.contains(capture.optString("commandId"))) {
                remaining.put(capture);
            }
        }
        writeArray(context, "captures", remaining);
    }
}
