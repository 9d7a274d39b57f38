package unnamed;

/** One entry of a Context2, found under its key. */
public interface Element extends ContextElement {
    Key getKey();
}
