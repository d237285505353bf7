package app.task;

import concurrent.Completer;
import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

/** Hands the font load result to the completer; either way the load pool is shut down after. */
final class FontLoadCallback {
    private final Completer completer;
    private final ThreadPoolExecutor executor;

    FontLoadCallback(Completer completer, ThreadPoolExecutor executor) {
        this.completer = completer;
        this.executor = executor;
    }

    void onLoaded(ByteBuffer font) {
        try {
            completer.set(font);
        } finally {
            // In finally, so the pool shuts down even when setting the result throws; tasks
            // already queued still run.
            executor.shutdown();
        }
    }

    void onFailed(Throwable error) {
        try {
            completer.setException(error);
        } finally {
            // Same order as in onLoaded: complete first, then shut down.
            executor.shutdown();
        }
    }
}
