package app.bridge;

import android.graphics.SurfaceTexture;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import app.function.Consumer;
import bridge.DynamicRange;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// A request for a Surface of a given resolution, for the front or the back camera.
public class PreviewSurface {
    public final Size resolution;
    public final boolean front;
    public final Object lock = new Object();
    public Surface pendingSurface;
    public SurfaceTexture pendingTexture;
    private boolean serviced;
    private final List<Runnable> cancellationListeners = new ArrayList<>();

    // The dynamic range and the frame-rate range the surface is wanted for.
    public final DynamicRange config;
    public final Range<Integer> range;

    public PreviewSurface(Size resolution, boolean front) {
        this(resolution, front, new DynamicRange(8), null);
    }

    public PreviewSurface(Size resolution, boolean front, DynamicRange config, Range<Integer> range) {
        this.resolution = resolution;
        this.front = front;
        this.config = config;
        this.range = range;
    }

    // Whether a surface has been provided for it.
    public boolean isServiced() {
        synchronized (lock) {
            return serviced;
        }
    }

    // Listeners run on their executor if the request is cancelled before it is served.
    public void addCancellationListener(Executor executor, Runnable listener) {
        synchronized (lock) {
            cancellationListeners.add(() -> executor.execute(listener));
        }
    }

    // The first surface serves the request. A later one is handed straight back to its provider,
    // whose consumer then frees it.
    public void provideSurface(Surface surface, Executor executor, Consumer onDone) {
        synchronized (lock) {
            if (!serviced) {
                serviced = true;
                pendingSurface = surface;
                cancellationListeners.clear();
                return;
            }
        }
        executor.execute(() -> onDone.accept(new FrameInfo()));
    }
}
