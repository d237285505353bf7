package input;

/** A text-input event: its id and, when it has any, its metadata. */
public final class InputEvent {
    private final int id;
    private final InputMetadata metadata;

    /**
     * metadata may be null for an event that carries none.
     */
    public InputEvent(int id, InputMetadata metadata) {
        this.id = id;
        this.metadata = metadata;
    }

    public int id() {
        return id;
    }

    public InputMetadata metadata() {
        return metadata;
    }
}
