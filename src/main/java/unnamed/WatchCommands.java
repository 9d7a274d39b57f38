package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class WatchCommands {
    /** The command's content as a map: equal for a resent command, different for another one. */
    public static Object identityOf(JSONObject command) throws JSONException {
        // Map equality compares content, whereas JSONObject compares by identity.
        return WatchCommandParser.toMap(command);
    }
}
