package unnamed;

/** A result or a failure: value holds the result, or a Failure wrapping the Throwable. */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    /**
     * Null for any value that is not a Failure, including a null result.
     */
    public static Throwable exceptionOf(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    /**
     * Wrapping lets a thrown value share the value slot with results and be told apart by type.
     */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
