package U;

import G.TagBundle;

/** An image's info: tags and timestamp. */
public class ImageInfo {
    /**
     * Holds the bundle as given, so later changes to it show here.
     */
    public final TagBundle b;
    private final long timestamp;

    public ImageInfo(Object cropRect, TagBundle tags, long timestamp) {
        b = tags;
        this.timestamp = timestamp;
    }

    public long d() {
        return timestamp;
    }
}
