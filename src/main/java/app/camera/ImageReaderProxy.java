package app.camera;

import app.bridge.CapturedImage;

/** An image reader; acquireLatestImage gives null when no image is ready. */
public interface ImageReaderProxy {
    /**
     * Callers must check for null, which means no image yet rather than an error.
     */
    CapturedImage acquireLatestImage();
}
