package G;

import java.util.List;

/** Encoder profiles of one quality. */
public interface b0_2 {
    /** Video profiles (G.i_2). */
    List<Object> c();

    /** Default duration in seconds. */
    int d();

    /** Recommended file format. */
    int a();

    /** Audio profiles. */
    List<Object> b();
}
