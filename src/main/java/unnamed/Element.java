package unnamed;

/** One entry of a CoroutineContext, found under its key. */
public interface Element extends ContextElement {
    /**
     * ContextMap files an element under this key, so it must stay constant.
     */
    Key getKey();
}
