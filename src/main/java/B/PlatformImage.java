package B;

import android.media.Image;

/** An image of an ImageReader. */
public class PlatformImage implements n0_2 {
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
    public U.i_2 k() {
        return new U.i_2(null, G.M0_2.b, a.getTimestamp());
    }
}
