package items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An unchangeable list of media items (the periods queued for playback). */
public class ItemCollection {
    final List<Object> items;

    public ItemCollection(List<?> items) {
        // Copied before wrapping, so later changes to the given list do not show here. A null list
        // throws.
        this.items = Collections.unmodifiableList(new ArrayList<Object>(items));
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
