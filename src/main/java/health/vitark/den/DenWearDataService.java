package health.vitark.den;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.File;

import org.json.JSONObject;

import unnamed.ArchiveMapper;
import unnamed.ArchiveReader;
import unnamed.ArchiveWriter;
import unnamed.JsonFileStore;
import unnamed.OwnedCommand;
import unnamed.TextEncoding;
import unnamed.WatchCommandParser;

/**
 * Exchanges commands and state with the watch through the data layer: commands the watch sends
 * are put into the watch inbox for Dart, and the inbox receipts are published back to the watch.
 */
public final class DenWearDataService extends WearableListenerService {
    public static final Companion Companion = new Companion();
    public static final String COMMAND_PATH = "/den/watch/v1/command/";
    /** The data item through which the watch learns which of its commands the phone confirmed. */
    public static final String RECEIPTS_PATH = "/den/watch/v1/receipts";

    static JsonFileStore inbox(Context context) {
        // The no-backup directory keeps the inbox out of Android backups, so a restore cannot
        // bring back old commands.
        return new JsonFileStore(new File(context.getNoBackupFilesDir(), "den-watch-inbox.json"), new ArchiveReader(4), new ArchiveWriter(3));
    }

    /** Queues a valid watch command in the inbox and tells the running app; others are dropped. */
    @Override
    public void onMessageReceived(MessageEvent event) {
        String path = event.getPath();
        // A null path or any path outside the command prefix is ignored without logging.
        if (path == null || !path.startsWith(COMMAND_PATH)) {
            return;
        }
        try {
            // If parsing or the inbox write fails, the command is dropped and no broadcast is
            // sent.
            OwnedCommand owned = WatchCommandParser.parseCommand(path, event.getData());
            inbox(this).write(new ArchiveMapper(3, owned.command));
        } catch (Exception e) {
            Log.w("Den", "Watch command dropped: " + e.getMessage());
            return;
        }
        // setPackage limits delivery to this app's own receivers.
        sendBroadcast(new Intent("health.vitark.den.ACTION").setPackage(getPackageName()));
    }

    public static final class Companion {
        /** Publishes the phone's current state to the watch: the inbox receipts. */
        public void requestSync(Context context) {
            try {
                JSONObject state = (JSONObject) inbox(context).read();
                // A missing "receipts" array throws here, so nothing is published and only a
                // warning is logged. An empty inbox file publishes an empty array.
                JSONObject data = new JSONObject().put("schema", 1).put("receipts", state.getJSONArray("receipts"));
                Wearable.getDataClient(context).putDataItem(RECEIPTS_PATH, data.toString().getBytes(TextEncoding.CHARSET));
            } catch (Exception e) {
                Log.w("Den", "Watch state not published: " + e.getMessage());
            }
        }

        /** Publishes the inbox again, so the watch stops showing confirmed commands. */
        public void refresh(Context context) {
            // Does exactly what requestSync does.
            requestSync(context);
        }
    }
}
