/*
 * Robolectric tests of DenWearDataService taking watch messages into its inbox and handing them to
 * Dart. A message arrives through onMessageReceived, is parsed into a command, and is stored in a
 * JSON inbox file with "pending" and "receipts" lists. Dart cue calls then drain or acknowledge
 * the stored commands. send wraps each command in a schema 1 envelope with OWNER and posts it on a
 * path built from COMMAND_PATH, the owner and the commandId. pending reads the stored list back,
 * and each test gets a freshly created service from startService.
 */
package health.vitark.den;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.WatchCommandParser;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    /**
     * OWNER is the owner in every envelope; OTHER is only used as a focus deviceId that differs
     * from the owner, to show such a command is dropped.
     */
    static final String OWNER = "0f8fad5b-d9cb-469f-a165-70867728950e";
    static final String OTHER = "7c9e6679-7425-40de-944b-e07fc1f90ae7";
    static final String FOCUS = "watch:16fd2706-8baf-433b-82eb-8c7fada847da";

    DenWearDataService service;

    @Before
    public void startService() {
        service = Robolectric.buildService(DenWearDataService.class).create().get();
    }

    /**
     * A minimal task command; its commandId is both the final path segment used by send and the
     * key the inbox deduplicates on.
     */
    static JSONObject task(String id, String title) throws Exception {
        return new JSONObject().put("schema", 1).put("commandId", id).put("occurredAtMs", 1700000000000L).put("kind", "task").put("title", title);
    }

    /**
     * A watch_focus command whose focus record is in the "onBreak" phase; the deviceId argument
     * decides whether the parser accepts it (OWNER) or drops it (OTHER).
     */
    static JSONObject breakFocus(String deviceId) throws Exception {
        JSONObject focus = new JSONObject().put("id", FOCUS).put("deviceId", deviceId).put("title", "")
                .put("startedAtMs", 1000).put("tzOffsetMin", 60).put("initialPlannedMs", 1500000).put("plannedMs", 1500000)
                .put("workedMs", 1500000).put("revision", 3).put("cueRung", 1).put("parkedCount", 0).put("extensions", 0)
                .put("breakPlannedMs", 300000).put("display", "numbers").put("phase", "onBreak").put("breakStartedAtMs", 2000)
                .put("canUndo", false).put("stoppedWhilePaused", false);
        return new JSONObject().put("schema", 1).put("commandId", "focus-" + FOCUS).put("occurredAtMs", 3000).put("kind", "watch_focus")
                .put("record", new JSONObject().put("focus", focus).put("returnedAtMs", 3000));
    }

    void send(String path, JSONObject command) throws Exception {
        // The envelope carries schema 1, the owner and the command, encoded as UTF-8 bytes for the
        // message payload.
        byte[] payload = new JSONObject().put("schema", 1).put("owner", OWNER).put("command", command).toString().getBytes(StandardCharsets.UTF_8);
        service.onMessageReceived(new MessageEvent(path, payload));
    }

    void send(JSONObject command) throws Exception {
        send(DenWearDataService.COMMAND_PATH + OWNER + "/" + command.getString("commandId"), command);
    }

    JSONArray pending() throws Exception {
        // Reads the inbox file through the service's helper and returns its "pending" array, so
        // assertions see persisted state.
        return ((JSONObject) DenWearDataService.inbox(service).read()).getJSONArray("pending");
    }

    @Test
    public void watchCommandReachesDartAndTheDrain() throws Exception {
        Dart dart = new Dart();
        send(task("c1", "Buy milk"));
        Dart.idle();
        // After queueing, the service calls nativeCaptureQueued on the cue channel with null
        // arguments; the fake messenger records each call as a "channel method args" string.
        assertTrue(dart.activity.messenger.sentToDart.contains("health.vitark.den/cues nativeCaptureQueued null"));
        // drainCaptures returns the pending commands, each converted by WatchCommandParser.toMap.
        assertEquals(List.of(WatchCommandParser.toMap(task("c1", "Buy milk"))), dart.cues("drainCaptures", null).value);
    }

    @Test
    public void acknowledgedCommandIsPublishedToTheWatch() throws Exception {
        Dart dart = new Dart();
        send(task("c1", "Buy milk"));
        // ackCaptures returns null and takes "c1" out of pending, so a drain is empty. It also
        // publishes the acknowledged ids as a "receipts" array in the data item at RECEIPTS_PATH.
        assertNull(dart.cues("ackCaptures", Map.of("ids", List.of("c1"))).value);
        assertEquals(List.of(), dart.cues("drainCaptures", null).value);
        byte[] item = Wearable.getDataClient(service).items.get(DenWearDataService.RECEIPTS_PATH);
        assertEquals("[\"c1\"]", new JSONObject(new String(item, StandardCharsets.UTF_8)).getJSONArray("receipts").toString());
    }

    @Test
    public void parserAcceptsTaskAndBreakFocusAndDropsTheRest() throws Exception {
        send(task("c1", "Buy milk"));
        send(breakFocus(OWNER));
        assertEquals(2, pending().length());
        assertEquals("watch_focus", pending().getJSONObject(1).getString("kind"));

        // Three rejects, none of which reach pending: a path segment ("other") that differs from
        // commandId "c2", a fractional occurredAtMs, and a focus whose deviceId is not the owner.
        send(DenWearDataService.COMMAND_PATH + OWNER + "/other", task("c2", "Path"));
        send(task("c3", "Number").put("occurredAtMs", 1.5));
        send(breakFocus(OTHER));
        assertEquals(2, pending().length());
    }

    @Test
    public void inboxKeepsOneCopyPerCommandAndAtMostAThousand() throws Exception {
        // Repeated commandIds are stored once and the first copy wins: the later "Sell milk" does
        // not replace "Buy milk".
        send(task("c1", "Buy milk"));
        send(task("c1", "Buy milk"));
        send(task("c1", "Sell milk"));
        assertEquals(1, pending().length());
        assertEquals("Buy milk", pending().getJSONObject(0).getString("title"));

        // Rewrites the inbox file by hand so "c1" is already in receipts; a command whose id was
        // acknowledged is not queued again.
        File file = new File(service.getNoBackupFilesDir(), "den-watch-inbox.json");
        Files.writeString(file.toPath(), "{\"pending\":[],\"receipts\":[\"c1\"]}");
        send(task("c1", "Buy milk"));
        assertEquals(0, pending().length());

        // Fills pending to 1000 entries. The new command "c2" is not added and the list still ends
        // with "q999", so at the cap the arrival is dropped and the queued ones are kept.
        JSONArray full = new JSONArray();
        for (int i = 0; i < 1000; i++) {
            full.put(task("q" + i, "Queued"));
        }
        Files.writeString(file.toPath(), new JSONObject().put("pending", full).put("receipts", new JSONArray()).toString());
        send(task("c2", "Late"));
        assertEquals(1000, pending().length());
        assertEquals("q999", pending().getJSONObject(999).getString("commandId"));
    }
}
