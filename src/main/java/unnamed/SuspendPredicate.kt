package unnamed

/** The test that TransformCollector applies to each value in its take-while mode. */
fun interface SuspendPredicate<T> {
	/**
	 * May suspend, so a test can wait before it answers.
	 */
	suspend fun test(value: T): Boolean
}
