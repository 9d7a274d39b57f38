package unnamed

/** Work that a CleanupSuspendLambda runs in its cleanup mode. */
interface Cleaner {
	/**
	 * It may suspend before the cleanup finishes.
	 */
	suspend fun cleanup()
}
