package Q4;

/** An error sent back to Dart: code, message and details. */
public class n_2 extends RuntimeException {
    public final String a;
    public final Object b;

    public n_2(String code, String message, Object details) {
        super(message);
        a = code;
        b = details;
    }
}
