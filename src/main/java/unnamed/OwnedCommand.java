package unnamed;

import org.json.JSONObject;

/** A validated watch command and the watch device that owns it. */
public final class OwnedCommand {
    public final String owner;
    public final JSONObject command;

    /**
     * Both are stored as given; validation happens before construction.
     */
    public OwnedCommand(String owner, JSONObject command) {
        this.owner = owner;
        this.command = command;
    }
}
