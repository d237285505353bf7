package bridge;

/** A camera operation that could not be done, or was cancelled by a newer one. */
public class CameraException extends Exception {
    /**
     * The message is the only detail kept; no cause is attached.
     */
    public CameraException(String message) {
        super(message);
    }
}
