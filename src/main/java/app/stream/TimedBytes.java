package app.stream;

/** An encoded frame and its timestamp in microseconds. */
public class TimedBytes {
    public final long timestamp;
    /**
     * Held as given, not copied, so later writes to the array show here.
     */
    public final byte[] bytes;

    public TimedBytes(long timestamp, byte[] bytes) {
        this.timestamp = timestamp;
        this.bytes = bytes;
    }
}
