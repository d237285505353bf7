package app.bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** An executor whose delegate is used and shut down under one lock. */
public class LockedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public LockedExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // Holding the lock orders each submit against a shutdown done under the same lock.
        synchronized (lock) {
            delegate.execute(command);
        }
    }
}
