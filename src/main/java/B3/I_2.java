package B3;

import java.util.Arrays;
import java.util.Iterator;

/** A list that does not change: the first d elements of an array. */
public class I_2 extends a0_2 {
    public final int d;
    private final Object[] items;

    private I_2(Object[] items, int count) {
        this.items = items;
        d = count;
    }

    /** Uses the array as it is. */
    public static I_2 j(Object[] items, int count) {
        return new I_2(items, count);
    }

    public static I_2 l(a0_2 collection) {
        return collection instanceof I_2 ? (I_2) collection : new I_2(collection.toArray(), collection.size());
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
        return Arrays.asList(items).subList(0, d).iterator();
    }
}
