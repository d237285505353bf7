package W0;

/** A function. */
public interface Function<F, T> {
    /**
     * Takes one F and returns one T. No checked exceptions are declared.
     */
    T apply(F input);
}
