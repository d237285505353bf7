package app.tags;

// Log tags of the work classes.
public final class WorkerTags {
    /**
     * The tag shared by the log lines of the work classes.
     */
    public static final String TAG = "ConstraintTrackingWorker";

    private WorkerTags() {
    }
}
