package app.async;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

// A future that runs listeners once it completes.
public interface WorkerFuture {
    void addListener(Runnable listener, Executor executor);

    /**
     * Declares the checked exceptions of a blocking get, which callers must handle.
     */
    Object get() throws InterruptedException, ExecutionException;
}
