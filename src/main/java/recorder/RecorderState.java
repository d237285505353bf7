package recorder;

import android.media.MediaFormat;
import app.media.PreviewSession;
import encoder.CodecConfig;
import executors.SequentialExecutor;
import handlers.SessionHandler;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import pipeline.OutputConfig;

/**
 * A recorder's state: its video encoder session, the encoder factory and executors that make new ones, the
 * recording spec (profiles) and device profiles (settings), and what the last configure chose and gave.
 * useDefaultDataSpace: a codec config left on the default data space is moved to the fallback one where the
 * device quirk asks for it.
 */
public final class RecorderState {
    /**
     * Replaced when a new encoder session is made; results for an older session are told apart by
     * identity.
     */
    public PreviewSession session;
    public final SessionHandler handler;
    public final SequentialExecutor sequentialExecutor;
    public final Executor executor;
    /**
     * Atomic, so the spec can be swapped from one thread and read through lookup on another.
     */
    public final AtomicReference<SessionConfig> profiles = new AtomicReference<>();
    public final List<OutputConfig> settings;
    public final boolean useDefaultDataSpace;
    public CodecConfig config;
    /**
     * Set by the configure callback only while its session is still this one.
     */
    public MediaFormat format;

    public RecorderState(SessionHandler handler, SequentialExecutor sequentialExecutor, Executor executor, List<OutputConfig> settings,
            boolean useDefaultDataSpace) {
        this.handler = handler;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
        this.settings = settings;
        this.useDefaultDataSpace = useDefaultDataSpace;
        // A first session is made at construction, so session starts out non-null.
        session = new PreviewSession(handler, sequentialExecutor, executor);
    }

    /** The recording spec in force. */
    public static Object lookup(AtomicReference<SessionConfig> profiles) {
        // Returns null until a spec has been set.
        return profiles.get();
    }
}
