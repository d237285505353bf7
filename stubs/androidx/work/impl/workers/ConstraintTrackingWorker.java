// Stand-in for androidx.work's ConstraintTrackingWorker (WorkManager is not here): the lock, the
// constraints-unmet flag and the result future that the worker's callbacks use.
package androidx.work.impl.workers;

import app.future.FutureResult;

public class ConstraintTrackingWorker {
    // Lock for areConstraintsUnmet and future.
    public final Object lock = new Object();
    // Set when the constraints are no longer met; the work then asks to be retried.
    public volatile boolean areConstraintsUnmet;
    // The worker's result future.
    public final FutureResult future = new FutureResult();
}
