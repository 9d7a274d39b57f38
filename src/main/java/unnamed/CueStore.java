package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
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
    public static final CueStore blockStore = INSTANCE, captureStore = INSTANCE;
    public static final Key JOB_KEY = new Key() {};

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("den", 0);
    }

    static JSONArray readArray(Context context, String key) throws JSONException {
        return new JSONArray(prefs(context).getString(key, "[]"));
    }

    static void writeArray(Context context, String key, JSONArray array) {
        if (!prefs(context).edit().putString(key, array.toString()).commit()) {
            throw new IllegalStateException("Den could not save " + key);
        }
    }

    public ArrayList loadKeepers(Context context) {
        return new ArrayList();
    }

    public static void saveKeepers(Context context, List keepers) {
    }

    public static void notifyCueStore$default(Context context, boolean selfTest, boolean keeper, String testId, String keeperId, int mask) {
    }

    public static void cancelCue(Context context, boolean selfTest, boolean keeper, String testId, String keeperId, int mask) {
        notifyCueStore$default(context, selfTest, keeper, testId, keeperId, mask);
    }

    public static boolean isActiveSelfTest(Context context, String testId) {
        return false;
    }

    public static void updateSelfTest(Context context, boolean acknowledged, boolean fired, Object unused) {
    }

    public void rememberKeeper(Context context, Map arguments) {
    }

    public static int notificationIdFor(String id) {
        return id == null ? 4 : (id.hashCode() & 1048575) + 20000000;
    }

    public static void armKeeper(Context context, String id, String title, long durationMs) {
    }

    public static Map scheduleCue(Context context, long delayMs, int rung, String title, String body, boolean selfTest, boolean keeper, String testId, String keeperId, String sound, int mask) {
        return Collections.singletonMap("delivery", "failed");
    }

    public static boolean notificationsAllowed(Context context) {
        return false;
    }

    public Map startBlock(Context context, Map arguments) {
        return Collections.singletonMap("delivery", "failed");
    }

    public boolean stopBlock(Context context, String sessionId) {
        return false;
    }

    /** Stores a capture for Dart under a new "commandId"; throws IllegalStateException if it can't. */
    public synchronized void queueCapture(Context context, Map capture) {
        try {
            JSONArray captures = readArray(context, "captures");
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
            if (!ids.contains(capture.optString("commandId"))) {
                remaining.put(capture);
            }
        }
        writeArray(context, "captures", remaining);
    }
}
