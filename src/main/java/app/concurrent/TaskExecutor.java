package app.concurrent;

// Runs tasks on the thread that owns it.
public interface TaskExecutor {
    /**
     * Callers only hand tasks over; no result or completion is reported back.
     */
    void execute(Runnable task);
}
