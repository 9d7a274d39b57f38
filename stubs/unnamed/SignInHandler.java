// Stand-in for Play services' sign-in handler: hands connection results to its listener.
package unnamed;

public class SignInHandler {
    public Listener listener;

    public interface Listener {
        void deliver(ConnectionStatus status);
    }
}
