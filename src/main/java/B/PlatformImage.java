package B;

import android.media.Image;

/** An image of an ImageReader. */
public class PlatformImage implements ImageProxy {
    public final Image a;

    public PlatformImage(Image image) {
        a = image;
    }

    @Override
    public int getWidth() {
        return a.getWidth();
    }

    @Override
    public int getHeight() {
        return a.getHeight();
    }

    @Override
    public U.ImageInfo k() {
        // No capture-result source; tags are the shared empty bundle and the timestamp comes from
        // the platform image.
        return new U.ImageInfo(null, G.TagBundle.b, a.getTimestamp());
    }
}
