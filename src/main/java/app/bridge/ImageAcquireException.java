package app.bridge;

/** The image reader gave no image for a pending capture. */
public class ImageAcquireException extends Exception {
    public ImageAcquireException(String message, Throwable cause) {
        super(message, cause);
    }
}
