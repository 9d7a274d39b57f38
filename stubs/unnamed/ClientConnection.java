// Stand-in for Play services' client connection: its client, and the step a posted runnable runs.
package unnamed;

public abstract class ClientConnection {
    public ApiClient client;

    public abstract void handle();
}
