// Stand-in for androidx core's map of running view animators.
package unnamed;

import java.util.WeakHashMap;

public final class ViewAnimationRegistry {
    public static WeakHashMap animators;
}
