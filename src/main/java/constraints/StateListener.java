package constraints;

public interface StateListener {
    /**
     * Called with each new state, which is passed as an untyped Object.
     */
    void onStateChanged(Object state);
}
