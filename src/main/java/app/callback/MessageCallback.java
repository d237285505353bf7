package app.callback;

// A reply callback whose handling is chosen by kind.
public final class MessageCallback {
    /**
     * Selects the reply handling; it is set once at construction and never changes.
     */
    public final int kind;

    public MessageCallback(int kind) {
        this.kind = kind;
    }
}
