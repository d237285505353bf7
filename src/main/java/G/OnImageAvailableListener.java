package G;

/** Told when a reader has an image to acquire. */
public interface OnImageAvailableListener {
    /**
     * Acquire from the reader passed here; it may be a wrapper rather than the reader that fired.
     */
    void a(ImageReaderProxy reader);
}
