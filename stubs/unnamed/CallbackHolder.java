// Stand-in for a library holder of a result sink.
package unnamed;

public class CallbackHolder {
    public Object target;
}
