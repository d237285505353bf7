package app.processing;

import app.bridge.ActionRunnable;
import app.bridge.CaptureFailure;
import app.bridge.CapturedImage;
import app.capture.ImageFailure;
import app.capture.PendingCapture;
import capture.CaptureListener;
import java.util.concurrent.Executor;

/** Hands the images of the reader, or its failures, to the pending capture on the main executor. */
public class ImageProcessor {
    public PendingCapture request;
    private final CaptureListener listener;
    private final Executor mainExecutor;

    public ImageProcessor(PendingCapture request, CaptureListener listener, Executor mainExecutor) {
        this.request = request;
        this.listener = listener;
        this.mainExecutor = mainExecutor;
    }

    public void processImage(CapturedImage image) {
        // Cleared before the hand-off, so once an image has been delivered this processor holds no
        // capture.
        request = null;
        // The listener runs on the main executor, not on the reader's thread.
        mainExecutor.execute(new ActionRunnable(listener, image, 5));
    }

    public void postError(ImageFailure failure) {
        request = null;
        // For example, id 3 gives "Capture 3 failed"; the failure's cause is kept.
        CaptureFailure error = new CaptureFailure("Capture " + failure.id + " failed", failure.cause);
        mainExecutor.execute(new ActionRunnable(listener, error, 8));
    }
}
