package plugin;

import android.media.MediaFormat;
import app.recorder.RecorderController;
import futures.Futures;
import logging.Logs;
import recorder.RecorderState;

/**
 * A future callback chosen by kind. 17: the end of configuring a recorder's (owner) video encoder session (value):
 * the encoder's format is kept while that session is still the recorder's, and a failure is kept as the setup error.
 */
public final class PluginHolder implements Futures.Callback {
    private final Object owner;
    private final Object value;
    private final int kind;

    public PluginHolder(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Throwable error) {
        switch (kind) {
            case 17: {
                RecorderState state = ((RecorderController) owner).state;
                if (error != null) {
                    Logs.debug("Recorder", "VideoEncoder Setup error: " + error);
                    state.setupError = error;
                    return;
                }
                if (state.session == value) {
                    state.format = (MediaFormat) result;
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
