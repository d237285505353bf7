package G;

import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader: acquires images, reports its size, format and capacity, and calls a listener. */
public interface ImageReaderProxy {
    B.ImageProxy acquireLatestImage();

    /**
     * The next queued image, unlike acquireLatestImage, which skips to the newest.
     */
    B.ImageProxy v();

    void close();

    int getHeight();

    int getWidth();

    Surface getSurface();

    /** Image format. */
    int i();

    /** Largest number of images acquired at once. */
    int r();

    /**
     * The listener is called through executor.
     */
    void h(OnImageAvailableListener listener, Executor executor);

    /** Drops the image-available listener. */
    void l();
}
