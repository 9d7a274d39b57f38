// Stand-in for Play services' API-client owner that posts connection runnables.
package unnamed;

public class ConnectionOwner {
}
