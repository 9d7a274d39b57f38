/*
 * Equality helpers that defer to Objects.equals, so two nulls compare equal, plus launcher
 * shortcut support. planShortcuts splits the desired kept timers and the pinned shortcut ids into
 * a ShortcutPlan. shortcutFor builds the ShortcutInfo for one timer, and its id is the same key()
 * that planShortcuts matches against pinned ids.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import health.vitark.den.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ObjectUtils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * The first maxPerActivity desired timers become dynamic shortcuts (which also refreshes their
     * pinned copies); pinned timers beyond the cap are updated; pinned ids no longer desired are
     * disabled.
     */
    public static ShortcutPlan planShortcuts(int maxPerActivity, List<TimerEntry> desired, List<String> pinnedIds) {
        // The cap is clamped to between zero and the list size, so subList never throws; for
        // example, cap 4 with 2 timers keeps both, and cap -1 keeps none.
        List dynamic = new ArrayList<>(desired.subList(0, Math.min(Math.max(maxPerActivity, 0), desired.size())));
        List update = new ArrayList<>();
        Set<String> desiredKeys = new HashSet<>();
        for (TimerEntry entry : desired) {
            desiredKeys.add(entry.key());
            // dynamic.contains compares by identity, since TimerEntry defines no equals; this
            // works because dynamic holds the very objects taken from desired.
            if (pinnedIds.contains(entry.key()) && !dynamic.contains(entry)) {
                update.add(entry);
            }
        }
        List disable = new ArrayList<>();
        for (String id : pinnedIds) {
            // Ids are compared with key(), the same prefixed id that shortcutFor assigns, so a
            // pinned timer beyond the cap is updated here rather than disabled.
            if (!desiredKeys.contains(id)) {
                disable.add(id);
            }
        }
        return new ShortcutPlan(disable, dynamic, update);
    }

    /** A launcher shortcut that starts the kept timer in MainActivity. */
    public static ShortcutInfo shortcutFor(Context context, TimerEntry entry, int rank) {
        // The timer is identified by the name extra, and the shortcut id is derived from the name,
        // so two timers with the same name share one shortcut.
        Intent intent = new Intent("health.vitark.den.START_KEPT_TIMER")
                .setClass(context, MainActivity.class)
                .putExtra("name", entry.name);
        return new ShortcutInfo.Builder(context, entry.key())
                .setShortLabel(entry.name)
                .setRank(rank)
                .setIntent(intent)
                .build();
    }
}
