package G;

import android.util.ArrayMap;
import java.util.Map;

/** Tags attached to an image. */
public class M0_2 {
    public static final M0_2 b = new M0_2(new ArrayMap<>());
    public final Map<String, Object> a;

    public M0_2(Map<String, Object> tags) {
        a = tags;
    }
}
