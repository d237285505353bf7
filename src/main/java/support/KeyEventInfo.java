package support;

/** The logical and physical key of a key event, as the embedder responder reports them. */
public final class KeyEventInfo {
    /**
     * Kept as 64-bit values, exactly as the responder reports them.
     */
    public final long logicalKey;
    public final long physicalKey;

    public KeyEventInfo(long logicalKey, long physicalKey) {
        this.logicalKey = logicalKey;
        this.physicalKey = physicalKey;
    }
}
