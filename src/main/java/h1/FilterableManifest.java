package h1;

import java.util.ArrayList;
import java.util.List;

/** A playlist's streams. */
public class FilterableManifest {
    public final List<Object> b;

    public FilterableManifest(List<Object> streams) {
        b = streams;
    }

    /** A copy with only the streams at the given indices (Integer keys). */
    public FilterableManifest a(List<Object> streamKeys) {
        ArrayList<Object> kept = new ArrayList<>();
        for (int i = 0; i < b.size(); i++) {
            // contains compares against boxed Integer indices, so Long keys never match. Kept
            // streams keep their original order.
            if (streamKeys.contains(i)) {
                kept.add(b.get(i));
            }
        }
        return new FilterableManifest(kept);
    }
}
