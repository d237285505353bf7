package app.recorder;

// Holds the recorder's current session.
public class RecorderHolder {
    /**
     * The same session for the holder's whole life; only the state inside it changes.
     */
    public final RecorderSession session;

    public RecorderHolder(RecorderSession session) {
        this.session = session;
    }
}
