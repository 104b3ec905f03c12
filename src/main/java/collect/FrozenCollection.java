/*
 * Copies a collection into an array once, then serves size and iteration from that snapshot, so
 * later changes to the source do not show here.
 */
package collect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class FrozenCollection extends AbstractCollection {

    final Object[] items;

    public FrozenCollection(Collection source) {
        items = source.toArray();
    }

    @Override
    public Iterator iterator() {
        return asList().iterator();
    }

    @Override
    public int size() {
        return items.length;
    }

    /**
     * Each call wraps the same array without copying it, so every returned list sees the same
     * items.
     */
    public RegularFrozenList asList() {
        return new RegularFrozenList(items);
    }
}
