package input;

/** Extra data of one input event (its composing region), cached by the event id until the session sends it. */
public final class InputMetadata {
    /**
     * Stored as given; nothing here enforces an order between start and end.
     */
    public final int composingStart;
    public final int composingEnd;

    public InputMetadata(int composingStart, int composingEnd) {
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
