package futures;

import app.async.WorkerFuture;
import app.future.FutureResult;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Shared futures. */
public final class Futures {
    /** A future already completed with null. */
    public static final WorkerFuture NULL_FUTURE = completed(null);

    /** Hears the outcome of a future: its value, or the error it failed with (the value is then null). */
    public interface Callback {
        void onResult(Object value, Throwable error);
    }

    /** Once the future completes, the callback hears its outcome on the executor. */
    public static void addCallback(WorkerFuture future, Callback callback, Executor executor) {
        future.addListener(() -> {
            try {
                // get does not block here, because the listener runs only once the future is done.
                callback.onResult(future.get(), null);
            } catch (ExecutionException e) {
                // The error is unwrapped, so callbacks see the failure's cause rather than the
                // ExecutionException.
                callback.onResult(null, e.getCause());
            } catch (InterruptedException | CancellationException e) {
                // An interrupt or a cancellation is passed on as the error itself.
                callback.onResult(null, e);
            }
        }, executor);
    }

    /** A future that follows the source; cancelling it leaves the source alone. */
    public static WorkerFuture toWorker(WorkerFuture source) {
        FutureResult future = new FutureResult();
        // setFuture makes this future complete with whatever outcome the source has.
        future.setFuture(source);
        return future;
    }

    private static WorkerFuture completed(Object value) {
        FutureResult future = new FutureResult();
        future.set(value);
        return future;
    }
}
