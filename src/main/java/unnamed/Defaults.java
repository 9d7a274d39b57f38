package unnamed;

/** The default key and value of a map entry; MessageFieldSizer only passes it on. */
public final class Defaults {
}
