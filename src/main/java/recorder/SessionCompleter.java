package recorder;

import app.completion.AudioResultHandler;
import app.completion.FutureCompleter;
import app.media.PreviewSession;

/** Gives a video encoder session the completer of its close future (kind 0) or release future (kind 1). */
public final class SessionCompleter implements FutureCompleter {
    private final PreviewSession session;
    private final int kind;

    public SessionCompleter(PreviewSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object completeFuture(AudioResultHandler completer) {
        // Kind 0 is the close future; any other kind is treated as release.
        if (kind == 0) {
            session.closeCompleter = completer;
            // The returned string is a debug label, not the result.
            return "ReadyToReleaseFuture " + session;
        }
        session.releaseCompleter = completer;
        return "ReleasedFuture " + session;
    }
}
