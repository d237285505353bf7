package B3;

import java.util.Arrays;
import java.util.Iterator;

/** A list that does not change: the first d elements of an array. */
public class ImmutableList extends ImmutableCollection {
    public final int d;
    private final Object[] items;

    private ImmutableList(Object[] items, int count) {
        this.items = items;
        d = count;
    }

    /** Uses the array as it is. */
    public static ImmutableList j(Object[] items, int count) {
        // The array is kept, not copied, so later writes to it show in the list.
        return new ImmutableList(items, count);
    }

    public static ImmutableList l(ImmutableCollection collection) {
        // An ImmutableList is returned as is; anything else is snapshotted through toArray.
        return collection instanceof ImmutableList ? (ImmutableList) collection : new ImmutableList(collection.toArray(), collection.size());
    }

    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return d;
    }

    @Override
    public Iterator<Object> iterator() {
        // Only the first d slots are iterated; extra array capacity stays hidden.
        return Arrays.asList(items).subList(0, d).iterator();
    }
}
