package app.camera;

import app.future.FutureResult;
import camera.TrackedSurface;
import java.util.concurrent.Executor;

/** An open camera device; release() closes it on the camera executor. */
public class CameraHandle implements TrackedSurface {
    private final AutoCloseable device;
    private final Executor executor;

    public CameraHandle(AutoCloseable device, Executor executor) {
        this.device = device;
        this.executor = executor;
    }

    public FutureResult release() {
        FutureResult released = new FutureResult();
        // The close runs on the camera executor, not the caller's thread, and the returned future
        // reports when it has finished.
        executor.execute(() -> {
            try {
                device.close();
                released.set(null);
            } catch (Exception e) {
                // A failed close fails the future instead of throwing on the executor's thread.
                released.setException(e);
            }
        });
        return released;
    }
}
