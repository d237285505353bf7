package app.result;

import app.async.WorkerFuture;
import app.future.FutureResult;
import java.util.function.Supplier;

// Pairs a result future with the source of the future that comes next.
public final class ResultHolder {
    public final FutureResult result;
    /**
     * A Supplier, so the next future is made only when it is asked for.
     */
    public final Supplier<WorkerFuture> source;

    public ResultHolder(FutureResult result, Supplier<WorkerFuture> source) {
        this.result = result;
        this.source = source;
    }
}
