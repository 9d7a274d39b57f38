// Stand-in for Flutter's message reply.
package unnamed;

public interface ReplyCallback {
    void reply(Object reply);
}
