package J4;

/** Keeps the result that a pending request answers. */
public class PendingResult {
    public final ChannelResult b;

    public PendingResult(int kind, ChannelResult result) {
        b = result;
    }
}
