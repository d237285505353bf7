package app.container;

import app.media.PreviewSession;
import futures.Futures;
import logging.Logs;

// A held value. As a future callback (kind 2), it ends the video encoder session (value) whose
// configuration failed.
public class ProviderContainer implements Futures.Callback {
    public final Object value;

    public ProviderContainer(int kind, Object value) {
        // The kind is not kept; this callback always treats the value as a PreviewSession.
        this.value = value;
    }

    @Override
    public void onResult(Object result, Throwable error) {
        // A successful result does nothing; only a failure ends the session.
        if (error != null) {
            Logs.warn("VideoEncoderSession", "VideoEncoder configuration failed: " + error);
            ((PreviewSession) value).terminate();
        }
    }
}
