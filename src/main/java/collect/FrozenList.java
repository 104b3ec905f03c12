/*
 * Base type for fixed-size lists. The copy factory snapshots a collection into an array-backed
 * list.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;

public abstract class FrozenList extends AbstractList {

    public static FrozenList copyOf(Collection source) {
        return new RegularFrozenList(source.toArray());
    }
}
