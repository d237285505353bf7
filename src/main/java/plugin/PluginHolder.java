package plugin;

import android.media.MediaFormat;
import app.recorder.RecorderController;
import futures.Futures;
import logging.Logs;
import recorder.RecorderState;

/**
 * Kind 17 (the only one here): the end of configuring a recorder's (owner) video encoder session (value): the
 * encoder's format is kept while that session is still the recorder's, and a failure is logged.
 */
public final class PluginHolder implements Futures.Callback {
    private final Object owner;
    private final Object value;

    public PluginHolder(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onResult(Object result, Throwable error) {
        // The cast comes first, so an owner that is not a RecorderController throws even on error.
        RecorderState state = ((RecorderController) owner).state;
        if (error != null) {
            // Failures are only logged, and the state keeps its previous format.
            Logs.debug("Recorder", "VideoEncoder Setup error: " + error);
        } else if (state.session == value) {
            state.format = (MediaFormat) result;
        }
    }
}
