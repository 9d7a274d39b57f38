// Stand-in for Play services' API client.
package unnamed;

public interface ApiClient {
    void disconnect(String reason);
}
