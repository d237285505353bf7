package A3;

/** Keyboard channel; b is its key delegate (a P2.KeyDelegate), or null when there is none. */
public class KeyboardChannel {
    /**
     * Public and reassignable; holds whatever was passed in, including null.
     */
    public Object b;

    public KeyboardChannel(Object delegate) {
        b = delegate;
    }
}
