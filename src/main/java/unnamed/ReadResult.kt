package unnamed

/** The states of one DataStore read: a value, a failure, or no data yet. */
sealed class ReadResult {
	class Success(val v: Any?) : ReadResult()

	class Failure(val e: Throwable) : ReadResult()

	/**
	 * Empty and Unset are singletons, so test them with is or ===.
	 */
	object Empty : ReadResult()

	object Unset : ReadResult()
}
