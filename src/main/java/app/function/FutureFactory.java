package app.function;

/** Starts async work for an input; returns its future. */
public interface FutureFactory {
    /**
     * The returned Object is the future, and callers cast it.
     */
    Object create(Object input);
}
