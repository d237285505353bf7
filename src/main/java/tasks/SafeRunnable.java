package tasks;

import android.util.Log;

/** Runs its task and logs what it throws instead of passing it on. */
public class SafeRunnable {
    private final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    public void run() {
        // Only RuntimeException is caught; errors still reach the caller.
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e("SafeRunnable", "Task failed", e);
        }
    }
}
