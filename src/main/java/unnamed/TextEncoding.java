/*
 * Fixes UTF-8 as the charset that stored and measured text uses.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncoding {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final Charset CHARSET = DEFAULT;
}
