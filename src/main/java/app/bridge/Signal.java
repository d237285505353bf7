package app.bridge;

/**
 * A bare notification that carries no value.
 */
public interface Signal {
    void signal();
}
