/*
 * Copies the collection's elements into a new array once, at construction, and then serves every
 * read by index from that array, so later changes to the source don't show.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable copy of a list of items. */
public final class ItemList extends AbstractList {
    private final Object[] items;

    public ItemList(Collection items) {
        this.items = items.toArray();
    }

    @Override
    public Object get(int index) {
        // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
