package Z;

/** An audio stream could not start. */
public class AudioStreamException extends Exception {
    public AudioStreamException(String message) {
        // Checked, so every start of a stream must handle it or pass it on.
        super(message);
    }
}
