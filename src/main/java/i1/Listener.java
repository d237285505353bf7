package i1;

import java.io.IOException;

/** Listens for its owner b, and keeps the error it was told of. */
public class Listener {
    public final Object b;
    public IOException c;

    public Listener(Object owner) {
        b = owner;
    }

    /**
     * Only the latest error is kept, because a later call replaces an earlier one.
     */
    public void H(String message, Throwable cause) {
        c = new IOException(message, cause);
    }
}
