package unnamed;

import java.util.Collections;

public final class ReplyEncoding {
    /** The success envelope: a one-element list holding the value. */
    public static Object wrapResult(Object value) {
        // An immutable one-element list; a null value still gives size one.
        return Collections.singletonList(value);
    }
}
