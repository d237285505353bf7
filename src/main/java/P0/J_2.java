package P0;

/** Malformed input. */
public class J_2 extends Exception {
    public J_2(String message) {
        super(message);
    }
}
