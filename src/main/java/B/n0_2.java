package B;

/** An image. */
public interface n0_2 {
    int getWidth();

    int getHeight();

    /** Its info. */
    U.i_2 k();
}
