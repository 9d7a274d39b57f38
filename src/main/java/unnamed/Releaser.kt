package unnamed

/** Releases what it holds; CleanupSuspendLambda returns the result. */
interface Releaser {
	/**
	 * May suspend, so call it from a coroutine or another suspend function.
	 */
	suspend fun release(): Any?
}
