// Stand-in for androidx.lifecycle's CreationExtras: a mutable map of extras.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseMap {
    public final Map map = new LinkedHashMap();
}
