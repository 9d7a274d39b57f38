/*
 * A shared, immutable empty map for callers that need one.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class MapDefaults {
    public static final Map EMPTY = Collections.emptyMap();
}
