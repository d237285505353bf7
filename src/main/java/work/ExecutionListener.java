package work;

import plugin.WorkId;

/**
 * Heard by each WorkProcessor listener once a work item has executed.
 */
public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
