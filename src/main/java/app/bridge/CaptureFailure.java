package app.bridge;

/** A failed image capture, sent back to the caller as an error reply. */
public class CaptureFailure extends Exception {
    public CaptureFailure(String message, Throwable cause) {
        // Keeps the underlying error as the cause for the stack trace.
        super(message, cause);
    }
}
