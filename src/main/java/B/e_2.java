package B;

import G.i0_2;
import G.j0_2;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.util.concurrent.Executor;

/** An ImageReader as a j0_2. */
public class e_2 implements j0_2 {
    private final ImageReader reader;

    public e_2(ImageReader reader) {
        this.reader = reader;
    }

    private static n0_2 wrap(Image image) {
        return image == null ? null : new PlatformImage(image);
    }

    @Override
    public n0_2 acquireLatestImage() {
        return wrap(reader.acquireLatestImage());
    }

    @Override
    public n0_2 v() {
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
    public void h(i0_2 listener, Executor executor) {
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.a(this)), new Handler(Looper.getMainLooper()));
    }

    @Override
    public void l() {
        reader.setOnImageAvailableListener(null, null);
    }
}
