package app.media;

import android.view.Surface;
import app.completion.AudioResultHandler;
import app.graphics.ThreadUtil;
import app.recorder.RecorderHolder;
import bridge.DynamicRange;
import concurrent.CompleterFuture;
import executors.SequentialExecutor;
import handlers.SessionHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// The GL session a preview draws with: its thread, its input texture, and the recorder fed from it.
public class PreviewSession {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final Thread thread;
    public final int textureId;
    public final RecorderHolder recorder;
    // The output surfaces it draws into.
    public final List<Surface> outputs = new ArrayList<>();

    // As a recorder's video encoder session. State codes: 1 NOT_INITIALIZED, 2 INITIALIZING,
    // 3 PENDING_RELEASE, 4 READY, 5 RELEASED. surface: the surface request it serves; executor: the
    // sequential executor its callbacks run on; handler: the encoder factory, used on configExecutor.
    public int state = 1;
    public Object surface;
    public CompleterFuture closeFuture;
    public CompleterFuture releaseFuture;
    public AudioResultHandler closeCompleter;
    public AudioResultHandler releaseCompleter;
    public Executor executor;
    public SessionHandler handler;
    public Executor configExecutor;

    public PreviewSession(SessionHandler handler, SequentialExecutor executor, Executor configExecutor) {
        // Chaining to the GL constructor sets initialized with no thread, texture 0 and no
        // recorder; clearing it afterwards makes init fail its check on an encoder session.
        this(null, 0, null);
        initialized.set(false);
        this.handler = handler;
        this.executor = executor;
        this.configExecutor = configExecutor;
    }

    // The encoder session ends now: it is RELEASED and its close and release futures complete.
    public void terminate() {
        // The state is RELEASED before either future completes, so their listeners see it as
        // released.
        state = 5;
        // Either completer may be unset, and a missing one is skipped.
        if (closeCompleter != null) {
            closeCompleter.set(null);
        }
        if (releaseCompleter != null) {
            releaseCompleter.set(null);
        }
    }

    public PreviewSession(Thread thread, int textureId, RecorderHolder recorder) {
        this.thread = thread;
        this.textureId = textureId;
        this.recorder = recorder;
        // A GL session is initialized once it is built, but init still has to run on its own
        // thread.
        initialized.set(true);
    }

    // The dynamic range it draws in; set on its own thread once it is initialized.
    public DynamicRange dynamicRange;

    public void init(DynamicRange range) {
        // Both checks throw IllegalStateException: one when the session is not initialized, the
        // other when called off the session thread.
        ThreadUtil.checkFlag(initialized, true);
        ThreadUtil.checkThread(thread);
        dynamicRange = range;
    }

    public void registerSurface(Surface surface) {
        // No duplicate check: registering a surface twice keeps two entries, and one remove drops
        // only one of them.
        outputs.add(surface);
    }
}
