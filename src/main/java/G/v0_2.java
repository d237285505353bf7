package G;

/** A preview use case's config. */
public interface v0_2 extends S0_2 {
    /** Preview stabilization mode (2 = on). */
    int r();
}
