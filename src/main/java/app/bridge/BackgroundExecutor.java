package app.bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A direct executor that runs work on the calling thread, and one shared background executor. */
public final class BackgroundExecutor {
    /**
     * Runs the task inline on the caller's thread, before execute returns.
     */
    private static final Executor DIRECT = Runnable::run;
    private static ExecutorService background;

    public static Executor directExecutor() {
        return DIRECT;
    }

    /**
     * Synchronized so concurrent first calls create only one executor.
     */
    public static synchronized Executor executor() {
        if (background == null) {
            background = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "BackgroundExecutor");
                // A daemon thread, so it never keeps the process from exiting.
                thread.setDaemon(true);
                return thread;
            });
        }
        return background;
    }
}
