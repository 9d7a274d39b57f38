package unnamed;

/** Marks the default-arguments constructor; carries nothing. */
public final class Marker {
}
