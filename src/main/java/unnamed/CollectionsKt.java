/*
 * Returns a fixed-size list view of the given array, or the shared EmptyLists.EMPTY when no values
 * are passed.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class CollectionsKt extends CollectionsBase
{
    public static List listOf(final Object... values) {
        if (values.length > 0) {
            final List list = Arrays.asList(values);
            return list;
        }
        return EmptyLists.EMPTY;
    }
}
