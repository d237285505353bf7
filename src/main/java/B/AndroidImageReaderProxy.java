package B;

import G.OnImageAvailableListener;
import G.ImageReaderProxy;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.util.concurrent.Executor;

/** An ImageReader as a ImageReaderProxy. */
public class AndroidImageReaderProxy implements ImageReaderProxy {
    private final ImageReader reader;

    public AndroidImageReaderProxy(ImageReader reader) {
        this.reader = reader;
    }

    /**
     * Platform readers return null when no image is waiting; that null passes through instead of
     * being wrapped.
     */
    private static ImageProxy wrap(Image image) {
        return image == null ? null : new PlatformImage(image);
    }

    @Override
    public ImageProxy acquireLatestImage() {
        return wrap(reader.acquireLatestImage());
    }

    @Override
    public ImageProxy v() {
        return wrap(reader.acquireNextImage());
    }

    @Override
    public void close() {
        reader.close();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public int i() {
        return reader.getImageFormat();
    }

    @Override
    public int r() {
        return reader.getMaxImages();
    }

    @Override
    public void h(OnImageAvailableListener listener, Executor executor) {
        // The platform callback runs on the main looper, then hops to executor; the listener gets
        // this proxy, not the raw ImageReader.
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.a(this)), new Handler(Looper.getMainLooper()));
    }

    @Override
    public void l() {
        // A null listener and handler stop further callbacks.
        reader.setOnImageAvailableListener(null, null);
    }
}
