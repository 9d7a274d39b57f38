// Stand-in for a library result sink.
package unnamed;

public interface ResultSink {
    void deliver(int code, Object payload);
}
