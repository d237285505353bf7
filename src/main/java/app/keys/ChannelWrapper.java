package app.keys;

import app.core.KeyEventCallback;

/** A key event sent to the framework, with the callback that gets its reply. */
public class ChannelWrapper {
    public final KeyEventCallback callback;

    public ChannelWrapper(KeyEventCallback callback) {
        // The callback gets the framework's reply for this one key event.
        this.callback = callback;
    }
}
