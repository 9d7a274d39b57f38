package unnamed;

import java.util.List;

/** Shortcuts to publish as dynamic, pinned ones to update, and pinned ids to disable. */
public final class ShortcutPlan {
    /**
     * disable holds id strings; dynamic and update hold TimerEntry objects.
     */
    public final List disable;
    public final List dynamic;
    public final List update;

    public ShortcutPlan(List disable, List dynamic, List update) {
        this.disable = disable;
        this.dynamic = dynamic;
        this.update = update;
    }
}
