/*
 * Gives an ItemList snapshot of any collection, copied at call time.
 */
package collect;

import java.util.Collection;

public final class ListUtil {
    public static ItemList copyOf(Collection items) {
        return new ItemList(items);
    }
}
