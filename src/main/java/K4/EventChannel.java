package K4;

/** An event channel with its stream handler. */
public class EventChannel {
    public StreamHandler handler;

    /**
     * Replaces any earlier handler; null clears it.
     */
    public void a(StreamHandler handler) {
        this.handler = handler;
    }
}
