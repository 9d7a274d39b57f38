// Stand-in for Play services' API-client owner that posts connection runnables and handles their targets.
package unnamed;

public abstract class ConnectionOwner {
    public abstract void handle(ConnectionTarget target);
}
