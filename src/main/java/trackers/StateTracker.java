package trackers;

/** Tracks one constraint; its listeners get currentState. */
public class StateTracker {
    /**
     * Volatile, so listeners on other threads see the latest state.
     */
    public volatile Object currentState;

    public StateTracker(Object currentState) {
        this.currentState = currentState;
    }
}
