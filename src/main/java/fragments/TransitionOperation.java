package fragments;

/** A fragment operation whose view transition is running, until it is completed. */
public final class TransitionOperation {
    public boolean completed;

    /**
     * This only sets the flag, so calling it again has no further effect.
     */
    public void complete() {
        completed = true;
    }
}
