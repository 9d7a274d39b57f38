/*
 * Keyed set of context elements supporting lookup, removal, combination and folding.
 */
package unnamed;

public interface CoroutineContext {
    Object fold(Object initial, FoldOperation operation);

    Element get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext context);
}
