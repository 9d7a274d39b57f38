// Stand-in for Flutter's key-event responder callback.
package unnamed;

public interface KeyEventSink {
    void onHandled(boolean handled);
}
