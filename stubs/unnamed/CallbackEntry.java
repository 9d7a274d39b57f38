// Stand-in for androidx activity's registered callback and contract.
package unnamed;

public class CallbackEntry {
    public final ResultCallback callback;

    public CallbackEntry(ResultCallback callback) {
        this.callback = callback;
    }
}
