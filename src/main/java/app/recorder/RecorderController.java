package app.recorder;

import app.function.Consumer;
import recorder.RecorderState;

// Forwards recording events to the user's listener.
public class RecorderController {
    /**
     * Receives each recording event; it is fixed at construction, so events cannot be redirected
     * later.
     */
    public final Consumer listener;
    // The recorder's state: its video encoder session and what configures it.
    public final RecorderState state;

    public RecorderController(Consumer listener, RecorderState state) {
        this.listener = listener;
        this.state = state;
    }
}
