/*
 * Unit tests of two channel helpers. DenChannelHandler matches views against a class list and
 * turns key-event replies into booleans for a sink. ArchiveMapper wraps outcomes into reply
 * envelopes, or completes a callback with null.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.*;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelPiecesTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Object> log = new ArrayList<>();

    @Test
    public void viewMatcher() {
        // A view matches when it is an instance of any listed class: a Button matches through
        // TextView, while a plain View does not match TextView alone.
        var matcher = new DenChannelHandler(0, new Class<?>[] {View.class, TextView.class});
        assertTrue(matcher.matchesAnyClass(new Button(context)));
        assertFalse(new DenChannelHandler(0, new Class<?>[] {TextView.class}).matchesAnyClass(new View(context)));
    }

    @Test
    public void keyEventReply() throws Exception {
        var handler = new DenChannelHandler(0, new DenChannelHandler(0, (KeyEventSink) log::add));
        // Only a reply whose "handled" is true gives true; a non-boolean value and a null reply
        // both give false. Exactly one KeyEventChannel log entry results across the three replies.
        handler.handleReply(new JSONObject().put("handled", true));
        handler.handleReply(new JSONObject().put("handled", "maybe"));
        handler.handleReply(null);
        assertEquals(List.of(true, false, false), log);
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size());
    }

    @Test
    public void replyEnvelope() {
        var reply = new ArchiveMapper(0, (ReplyCallback) log::add);
        // invoke returns Unit. A success reaches the callback as a one-element list. A failure
        // reaches it as the exception's simple class name, its toString, and a string starting
        // with the cause and stack trace.
        assertSame(Unit.INSTANCE, reply.invoke(new Outcome("ok")));
        var failure = new IOException("disk");
        reply.invoke(new Outcome(new Outcome.Failure(failure)));
        assertEquals(List.of("ok"), log.get(0));
        var error = (List<?>) log.get(1);
        assertEquals(List.of("IOException", "java.io.IOException: disk"), error.subList(0, 2));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.io.IOException: disk"));
    }

    @Test
    public void completer() {
        // Built with a callback and a Marker, invoking with an exception calls the callback once,
        // with null.
        new ArchiveMapper(log::add, new Marker()).invoke(new IllegalStateException());
        assertEquals(1, log.size());
        assertNull(log.get(0));
    }
}
