package unnamed;

/**
 * Keyed context: look up or remove an element by key, combine two contexts, or fold an operation
 * over the elements.
 */
public interface Context2 {
    Object fold(Object initial, FoldOperation operation);

    Element get(Key key);

    Context2 minusKey(Key key);

    Context2 plus(Context2 context);
}
