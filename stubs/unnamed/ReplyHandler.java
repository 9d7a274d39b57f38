// Stand-in for Flutter's key-event channel reply.
package unnamed;

public interface ReplyHandler {
    void handleReply(Object reply);
}
