package pipeline;

import android.media.MediaFormat;
import app.bridge.PreviewSurface;
import app.completion.AudioResultHandler;
import app.completion.FutureCompleter;
import app.media.PreviewSession;
import encoder.CodecConfig;

/**
 * Kind 2 (the only one here): configures a video encoder session for a surface request. The encoder is made on the session's
 * config executor; then the session is READY and the future has the encoder's format.
 */
public final class SessionTask implements FutureCompleter {
    private final PreviewSession session;
    private final PreviewSurface request;
    private final CodecConfig config;

    /**
     * kind is not stored; this class has a single behaviour.
     */
    public SessionTask(PreviewSession session, PreviewSurface request, CodecConfig config, int kind) {
        this.session = session;
        this.request = request;
        this.config = config;
    }

    @Override
    public Object completeFuture(AudioResultHandler completer) {
        // Creation runs on the config executor, so this method returns at once.
        session.configExecutor.execute(() -> {
            try {
                // Only a RuntimeException fails the future; other throwables escape to the
                // executor.
                MediaFormat format = session.handler.create(config);
                // State 4 is READY in StateNames. It is set before the future completes, so
                // waiters already see it.
                session.state = 4;
                completer.set(format);
            } catch (RuntimeException e) {
                completer.setException(e);
            }
        });
        // The returned string is only a debug label for the future.
        return "ConfigureVideoEncoderFuture " + session + " for " + request;
    }
}
