package G;

import android.util.ArrayMap;
import java.util.Map;

/** Tags attached to an image. */
public class TagBundle {
    /**
     * One shared instance; tags put into its map show in every image that uses it.
     */
    public static final TagBundle b = new TagBundle(new ArrayMap<>());
    public final Map<String, Object> a;

    public TagBundle(Map<String, Object> tags) {
        a = tags;
    }
}
