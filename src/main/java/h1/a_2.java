package h1;

import java.util.ArrayList;
import java.util.List;

/** A playlist's streams. */
public class a_2 {
    public final List<Object> b;

    public a_2(List<Object> streams) {
        b = streams;
    }

    /** A copy with only the streams at the given indices (Integer keys). */
    public a_2 a(List<Object> streamKeys) {
        ArrayList<Object> kept = new ArrayList<>();
        for (int i = 0; i < b.size(); i++) {
            if (streamKeys.contains(i)) {
                kept.add(b.get(i));
            }
        }
        return new a_2(kept);
    }
}
