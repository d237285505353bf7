package executors;

import android.os.Handler;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Runs tasks after a delay on a handler's thread; a cancelled task does not run. */
public final class Scheduler {
    private final Handler handler;

    public Scheduler(Handler handler) {
        this.handler = handler;
    }

    public FutureTask<Void> schedule(Runnable task, long delay, TimeUnit unit) {
        // Wrapping the task in a FutureTask makes run do nothing after cancel, although the
        // handler still holds the posted message.
        FutureTask<Void> future = new FutureTask<>(task, null);
        handler.postDelayed(future, unit.toMillis(delay));
        return future;
    }
}
