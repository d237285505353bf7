package Q4;

/** An error sent back to Dart: code, message and details. */
public class FlutterError extends RuntimeException {
    public final String a;
    public final Object b;

    public FlutterError(String code, String message, Object details) {
        // The message goes to the exception and is readable with getMessage.
        super(message);
        a = code;
        b = details;
    }
}
