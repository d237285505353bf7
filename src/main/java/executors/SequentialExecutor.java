package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in the order given, on a delegate executor. */
public final class SequentialExecutor implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // A drain is already scheduled or running, and it will pick this task up.
            if (draining) {
                return;
            }
            draining = true;
        }
        // The drain is submitted outside the lock, so the delegate is not called while the lock is
        // held.
        delegate.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    // draining is cleared under the same lock as the empty poll, so a task added
                    // meanwhile starts a new drain.
                    draining = false;
                    return;
                }
            }
            next.run();
        }
    }
}
