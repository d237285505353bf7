package app.future;

import app.async.WorkerFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

// A future completed from outside: with a value, an error, a cancellation or the result of another future.
public class FutureResult implements WorkerFuture {
    /**
     * Stands for a null result, because null in value means still pending.
     */
    private static final Object NULL = new Object();

    // null while pending; then the value (NULL for null), a Failure or a CancelledFuture.
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public void set(Object result) {
        complete(result == null ? NULL : result);
    }

    public void setException(Throwable error) {
        complete(new Failure(error));
    }

    public void cancel(boolean mayInterruptIfRunning) {
        complete(new CancelledFuture());
    }

    // This future takes the outcome of the source once the source completes.
    public void setFuture(WorkerFuture source) {
        // With Runnable::run, the outcome is copied on the thread that completes the source.
        source.addListener(() -> {
            try {
                set(source.get());
            } catch (ExecutionException e) {
                // The source's own cause is kept, so the error is not wrapped twice.
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before this future fails.
                Thread.currentThread().interrupt();
                setException(e);
            }
        }, Runnable::run);
    }

    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        // The loop guards against spurious wakeups; the notifyAll in complete ends the wait.
        while (value == null) {
            wait();
        }
        Object result = value;
        if (result instanceof CancelledFuture) {
            throw new CancellationException();
        }
        if (result instanceof Failure) {
            throw new ExecutionException(((Failure) result).error);
        }
        return result == NULL ? null : result;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Wrapped so the listener runs on its own executor, whichever thread completes this
        // future.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            // The check runs under the lock, so a listener added while completion is under way is
            // either queued and run by complete or run here, never lost.
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        // Already done, so the listener runs now, outside the lock.
        task.run();
    }

    // Only the first completion counts; later ones are ignored.
    private void complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            // Later completions return here, so for example a set after a cancel is ignored.
            if (value != null) {
                return;
            }
            value = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run outside the lock, so a slow listener does not hold up get or other
        // callers.
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    private static final class Failure {
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
