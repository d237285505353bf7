package B;

import android.util.Size;

/** An image seen at a given size with its own info. */
public class SettableImageProxy implements ImageProxy {
    private final Size size;
    private final L.CameraCaptureResultImageInfo info;

    public SettableImageProxy(ImageProxy image, Size size, L.CameraCaptureResultImageInfo info) {
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        // Reports the size given at construction, not the wrapped image's; the info likewise comes
        // from info.
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public U.ImageInfo k() {
        return info.a;
    }
}
