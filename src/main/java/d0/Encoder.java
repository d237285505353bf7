package d0;

/** An encoder. */
public interface Encoder {
    /**
     * Releases the encoder; the interface has no other operation.
     */
    void release();
}
