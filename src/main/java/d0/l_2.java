package d0;

/** An encoder. */
public interface l_2 {
    void release();
}
