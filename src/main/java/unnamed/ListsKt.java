package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListsKt {
    /** A new list: all of first, then all of second. */
    public static List plus(List first, List second) {
        // Copying first leaves both argument lists unchanged.
        List list = new ArrayList<>(first);
        list.addAll(second);
        return list;
    }
}
