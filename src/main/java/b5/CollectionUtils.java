package b5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Copies the values into a new, modifiable list in their iteration order.
     */
    public static List<Object> Y(Collection<?> values) {
        return new ArrayList<>(values);
    }
}
