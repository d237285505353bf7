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
    private boolean cancelled;
    private final List<Runnable> cancellationListeners = new ArrayList<>();
    // The executor and release callback of the surface that serves the request.
    private Executor servedExecutor;
    private Consumer servedRelease;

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

    // Listeners run on their executor if the request is cancelled before it is served, at once if it
    // is cancelled already.
    public void addCancellationListener(Executor executor, Runnable listener) {
        synchronized (lock) {
            if (!cancelled) {
                // Wrapped so each listener later runs on its own executor, not on the cancelling
                // thread.
                cancellationListeners.add(() -> executor.execute(listener));
                return;
            }
        }
        // Runs outside the lock so the listener cannot deadlock against this request.
        executor.execute(listener);
    }

    // A request not served yet is cancelled: its cancellation listeners run.
    public void cancel() {
        List<Runnable> listeners;
        synchronized (lock) {
            // Once served or cancelled, a request never changes state again.
            if (serviced || cancelled) {
                return;
            }
            cancelled = true;
            // Copied and cleared under the lock, then run outside it, so a listener may call back
            // into this request.
            listeners = new ArrayList<>(cancellationListeners);
            cancellationListeners.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    // The first surface serves the request, and its provider's consumer frees it once the camera is
    // done with it. A later one, or one for a cancelled request, is handed straight back.
    public void provideSurface(Surface surface, Executor executor, Consumer onDone) {
        synchronized (lock) {
            if (!serviced && !cancelled) {
                serviced = true;
                pendingSurface = surface;
                servedExecutor = executor;
                servedRelease = onDone;
                // A served request can no longer be cancelled, so its listeners are dropped.
                cancellationListeners.clear();
                return;
            }
        }
        // Handed back outside the lock on the provider's executor, so the provider can reuse or
        // free the surface.
        executor.execute(() -> onDone.accept(new FrameInfo()));
    }

    // The camera is done with the served surface: its consumer frees it, once.
    public void releaseSurface() {
        Executor executor;
        Consumer onDone;
        synchronized (lock) {
            executor = servedExecutor;
            onDone = servedRelease;
            servedExecutor = null;
            // Nulled under the lock so a second release finds nothing and the consumer runs only
            // once.
            servedRelease = null;
        }
        // There is nothing to free when the request was never served or was already released.
        if (onDone != null) {
            executor.execute(() -> onDone.accept(new FrameInfo()));
        }
    }
}
