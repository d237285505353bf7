package cn.jiguang.commons.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs background tasks on one worker thread, in the order they are submitted.
 */
public class TaskExecutor {
    public enum TaskType {
        DEVICE_INFO
    }

    private static final TaskExecutor instance = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "jg-task");
        // A daemon thread, so the worker does not keep the process alive; queued tasks may not run
        // at exit.
        t.setDaemon(true);
        return t;
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    /** False when the task is not accepted. */
    public boolean submit(Runnable task, TaskType type) {
        try {
            // There is one worker, so a slow task holds back every later one.
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
