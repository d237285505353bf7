package app.media;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import app.concurrent.ExecutorHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import media.PendingInput;

// A single-texture GL preview processor. It counts the input surfaces it has handed out and not yet
// got back, and gets frame callbacks on its own handler.
public class PreviewController implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Surfaces handed out and not yet given back; releaseResources does nothing until this count
     * is 0.
     */
    public int pendingCount;
    // Until its resources are released, tasks posted to it run; afterwards their fallback runs.
    public volatile boolean ready = true;
    public final PreviewSession session;
    public final ExecutorHolder executor;
    public final Handler frameHandler;
    public final List<PendingInput> pendingInputs = new ArrayList<>();
    // Each preview's output surface, kept until the preview closes it.
    public final Map<CameraPreview, Surface> outputSurfaces = new HashMap<>();

    public PreviewController(PreviewSession session, ExecutorHolder executor, Handler frameHandler) {
        this.session = session;
        this.executor = executor;
        this.frameHandler = frameHandler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Latches the new frame into the session's texture.
        texture.updateTexImage();
    }

    // Once no handed-out surface is left, the GL session is shut down and its thread stops.
    public void releaseResources() {
        // getAndSet makes the shutdown run once even when called repeatedly; while surfaces are
        // outstanding it does nothing and has to be called again later.
        if (pendingCount == 0 && session.initialized.getAndSet(false)) {
            ready = false;
            // quitSafely lets messages that are already due run before the looper stops.
            frameHandler.getLooper().quitSafely();
        }
    }
}
