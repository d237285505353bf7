package Z;

/** An audio stream could not start. */
public class f_2 extends Exception {
    public f_2(String message) {
        super(message);
    }
}
