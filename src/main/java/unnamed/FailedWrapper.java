/*
 * Pairs an ExecutionContext with a Throwable and forwards each of its four overridden calls
 * unchanged to that wrapped context. The failure is only held in a public field, and no method
 * here reads it.
 */
package unnamed;

public final class FailedWrapper implements ExecutionContext {
	public final ExecutionContext delegate;

	public final Throwable failure;

	public FailedWrapper(ExecutionContext delegate, Throwable failure) {
		this.delegate = delegate;
		this.failure = failure;
	}

	@Override
	public final Object emit(Object initial, Combiner operation) {
		return this.delegate.emit(initial, operation);
	}

	@Override
	public final ExecutionContext plus(ExecutionContext context) {
		return this.delegate.plus(context);
	}

	@Override
	public final ContextElement getOwner(ContextKey key) {
		return this.delegate.getOwner(key);
	}

	@Override
	public final ExecutionContext intercept(ContextKey key) {
		return this.delegate.intercept(key);
	}
}
