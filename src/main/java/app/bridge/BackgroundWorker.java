package app.bridge;

import android.os.HandlerThread;
import java.util.concurrent.Executor;

/** Owns a handler thread (null when there is none) and the executor that feeds it work. */
public class BackgroundWorker {
    public final HandlerThread handlerThread;
    public final Executor executor;

    public BackgroundWorker(HandlerThread handlerThread, Executor executor) {
        // Both are kept as given. This class starts and stops neither.
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
