package app.concurrent;

import android.os.Handler;
import java.util.concurrent.Executor;

// Executes tasks on the looper of a handler (a GL or camera thread).
public class ExecutorHolder implements Executor, TaskExecutor {
    private final Handler handler;

    public ExecutorHolder(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        // The task is always queued, never run inline, even when called on the handler's own
        // thread.
        handler.post(task);
    }
}
