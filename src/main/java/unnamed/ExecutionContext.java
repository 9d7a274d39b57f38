/*
 * Implementers supply only the four renamed methods. The default CoroutineContext methods fold,
 * get, minusKey and plus forward to emit, getOwner, intercept and the ExecutionContext plus.
 */
package unnamed;

/** CoroutineContext under other names: emit folds, getOwner looks up, intercept removes a key. */
public interface ExecutionContext extends CoroutineContext {
    Object emit(Object initial, Combiner operation);

    ExecutionContext plus(ExecutionContext context);

    ContextElement getOwner(ContextKey key);

    ExecutionContext intercept(ContextKey key);

    @Override
    default Object fold(Object initial, FoldOperation operation) {
        return emit(initial, operation);
    }

    @Override
    default Element get(Key key) {
        return (Element) getOwner(key);
    }

    @Override
    default CoroutineContext minusKey(Key key) {
        return intercept(key);
    }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        // The cast throws ClassCastException if the other context is not an ExecutionContext.
        return plus((ExecutionContext) context);
    }
}
