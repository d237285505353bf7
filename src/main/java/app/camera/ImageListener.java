package app.camera;

public interface ImageListener {
    /**
     * Called when the reader may have an image; acquireLatestImage can still give null.
     */
    void onImageAvailable(ImageReaderProxy reader);
}
