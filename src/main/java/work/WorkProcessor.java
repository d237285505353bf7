package work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import queue.JobEntry;

/** Runs work items; its listeners hear when one has executed. */
public class WorkProcessor {
    public static final String TAG = "Processor";
    /**
     * Guards entries: hold it around findEntry and removeEntry.
     */
    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> listeners = new ArrayList<>();
    // The running jobs by spec id; guarded by lock.
    public final Map<String, JobEntry> entries = new HashMap<>();

    /**
     * Caller holds lock; gives null when no job runs under this id.
     */
    public JobEntry findEntry(String id) {
        return entries.get(id);
    }

    /**
     * Caller holds lock; an absent id leaves the map unchanged.
     */
    public void removeEntry(String id) {
        entries.remove(id);
    }
}
