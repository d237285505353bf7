package work;

import app.future.FutureResult;

/** The token of one started work; stopped completes with the stop reason. */
public class StopToken {
    /**
     * Completed with the stop reason; WorkScheduler task 22 gives 3.
     */
    public final FutureResult stopped = new FutureResult();
}
