// Stand-in for Play services' wrapper around a client connection.
package unnamed;

public class ConnectionWrapper {
    public ClientConnection connection;
}
