package unnamed;

/** Markers of a suspend call: COROUTINE_SUSPENDED means the result comes later, through resumeWith. */
public enum CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
