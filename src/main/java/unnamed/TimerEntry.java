package unnamed;

/** A timer kept on the launcher: its name and its length text. */
public final class TimerEntry {
    public final String name;
    public final String length;

    public TimerEntry(String name, String length) {
        this.name = name;
        this.length = length;
    }

    /** The stable shortcut id of this timer. */
    public String key() {
        // The id depends only on the name, so two timers with the same name share one shortcut.
        return "kept-timer:" + name;
    }
}
