package cn.jiguang.commons.executor;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs background tasks, one worker thread per task type, in the order they are submitted.
 */
public class TaskExecutor {
    public enum TaskType {
        DEVICE_INFO
    }

    private static final TaskExecutor instance = new TaskExecutor();

    private final Map<TaskType, ExecutorService> executors = new EnumMap<>(TaskType.class);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    /** False when the task is not accepted. */
    public boolean submit(Runnable task, TaskType type) {
        ExecutorService executor;
        synchronized (executors) {
            executor = executors.get(type);
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "jg-" + type.name().toLowerCase());
                    t.setDaemon(true);
                    return t;
                });
                executors.put(type, executor);
            }
        }
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
