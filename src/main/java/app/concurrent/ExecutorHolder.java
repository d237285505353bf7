package app.concurrent;

import android.os.Handler;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

// Executes tasks on the looper of a handler (a GL or camera thread).
public class ExecutorHolder implements Executor, TaskExecutor {
    private final Handler handler;

    public ExecutorHolder(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        // post fails only once the looper has quit; the task is then refused, not dropped silently.
        if (!handler.post(task)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
