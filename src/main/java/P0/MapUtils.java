package P0;

import java.util.HashMap;

public final class MapUtils {
    private MapUtils() {
    }

    public static void r(int first, HashMap<Object, Object> map, String firstKey, int second, String secondKey) {
        // If both keys are equal, second overwrites first.
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
