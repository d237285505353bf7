package i1;

import B3.ImmutableList;
import java.util.Map;

/** A session description: attributes and media descriptions (i1.MediaDescription). */
public class SessionDescription {
    public final Map<String, String> a;
    public final ImmutableList b;

    /**
     * Both values are kept as given; the map is not copied.
     */
    public SessionDescription(Map<String, String> attributes, ImmutableList media) {
        a = attributes;
        b = media;
    }
}
