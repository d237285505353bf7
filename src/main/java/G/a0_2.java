package G;

/** Encoder profiles for each quality. */
public interface a0_2 {
    b0_2 m(int quality);

    boolean t(int quality);
}
