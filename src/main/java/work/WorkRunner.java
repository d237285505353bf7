package work;

import app.future.FutureResult;

/** Runs one work item; resultFuture gets its outcome, or is cancelled when the work is stopped. */
public class WorkRunner {
    /**
     * Cancelling this cancels the inner future the next time task 19 runs.
     */
    public final FutureResult resultFuture = new FutureResult();
}
