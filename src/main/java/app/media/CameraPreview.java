package app.media;

import android.view.Surface;
import app.completion.AudioResultHandler;
import app.function.Consumer;
import java.util.concurrent.Executor;

// A preview output: it hands out its Surface and keeps the callback for when the output is closed.
public class CameraPreview {
    public final Surface surface;
    public Consumer onClose;
    private Executor executor;
    // Completes the preview's close future once its output surface is closed.
    public AudioResultHandler closeResult;

    public CameraPreview(Surface surface) {
        this.surface = surface;
    }

    /**
     * A later call replaces the earlier listener, and the executor given here is the one that
     * close uses.
     */
    public Surface getSurface(Executor executor, Consumer onClose) {
        this.executor = executor;
        this.onClose = onClose;
        return surface;
    }

    // The output is closed: its close future completes once, and its close listener hears it once,
    // on the executor it was given.
    public void close() {
        Consumer listener;
        AudioResultHandler result;
        // Both are read and cleared under the lock, so a second close finds null and does nothing.
        synchronized (this) {
            listener = onClose;
            onClose = null;
            result = closeResult;
            closeResult = null;
        }
        if (result != null) {
            // The close future completes before the listener is queued.
            result.set(null);
        }
        if (listener != null) {
            // The listener gets this preview as its value.
            executor.execute(() -> listener.accept(this));
        }
    }
}
