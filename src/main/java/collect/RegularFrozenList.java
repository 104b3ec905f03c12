/*
 * A list backed directly by the array it is given. It cannot be changed through this class.
 */
package collect;

public class RegularFrozenList extends FrozenList {

    final Object[] items;

    RegularFrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        // An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
