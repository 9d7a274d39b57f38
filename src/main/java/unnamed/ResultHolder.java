package unnamed;

/** A slot a suspend read writes its result to. */
public final class ResultHolder<T> {
    /**
     * Null until the read writes it.
     */
    public T result;
}
