package G;

import android.view.Surface;
import java.util.concurrent.Executor;

/** An image reader: acquires images, reports its size, format and capacity, and calls a listener. */
public interface j0_2 {
    B.n0_2 acquireLatestImage();

    B.n0_2 v();

    void close();

    int getHeight();

    int getWidth();

    Surface getSurface();

    /** Image format. */
    int i();

    /** Largest number of images acquired at once. */
    int r();

    void h(i0_2 listener, Executor executor);

    /** Drops the image-available listener. */
    void l();
}
