package W0;

/** A function. */
public interface x_2<F, T> {
    T apply(F input);
}
