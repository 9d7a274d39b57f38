package unnamed;

/** The single "no value" result. */
public final class Unit {
    /**
     * A shared instance; results are compared to it by identity.
     */
    public static final Unit INSTANCE = new Unit();
}
