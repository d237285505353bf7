package P2;

/** Key delegate; b holds its key responders. */
public class KeyDelegate {
    public final Object b;

    public KeyDelegate(Object responders) {
        b = responders;
    }
}
