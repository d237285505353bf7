package app.container;

import app.media.PreviewSession;
import futures.Futures;
import logging.Logs;

// A value held under a kind. As a future callback, kind 2 ends the video encoder session (value)
// whose configuration failed.
public class ProviderContainer implements Futures.Callback {
    public final int kind;
    public final Object value;

    public ProviderContainer(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onResult(Object result, Throwable error) {
        switch (kind) {
            case 2:
                if (error != null) {
                    Logs.warn("VideoEncoderSession", "VideoEncoder configuration failed: " + error);
                    ((PreviewSession) value).terminate();
                }
                return;
            default:
                throw new IllegalStateException("Kind " + kind + " is no future callback");
        }
    }
}
