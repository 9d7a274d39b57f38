package unnamed

class CleanupSuspendLambda private constructor(private val mode: Int, private val arg: Any?) {

	constructor(cleaner: Cleaner) : this(0, cleaner)

	constructor() : this(1, null)

	/**
	 * Mode 0 runs the stored Cleaner and yields Unit; mode 1 takes a Releaser from p1 and returns
	 * its result.
	 */
	suspend operator fun invoke(p1: Any?, p2: Any?): Any? = when (this.mode) {
		0 -> CleanupSuspendLambda(arg as Cleaner).invokeSuspend()
		// The releaser arrives as the first argument; the flag is not used
		else -> CleanupSuspendLambda(1, p1 as Releaser).invokeSuspend()
	}

	/**
	 * Dispatches on the mode chosen by the constructor; arg holds whatever object that mode casts
	 * it to.
	 */
	private suspend fun invokeSuspend(): Any? {
		return when (mode) {
			0 -> {
				(arg as Cleaner).cleanup()
				Unit
			}
			else -> (arg as Releaser).release()
		}
	}
}
