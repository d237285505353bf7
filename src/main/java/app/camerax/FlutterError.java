package app.camerax;

/** An error with the code, message and details that the Dart side receives. */
public class FlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        // The message becomes the second element of the error reply.
        super(message);
        this.code = code;
        this.details = details;
    }
}
