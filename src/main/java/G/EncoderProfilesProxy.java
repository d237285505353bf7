package G;

import java.util.List;

/** Encoder profiles of one quality. */
public interface EncoderProfilesProxy {
    /** Video profiles (G.VideoProfileProxy). */
    List<Object> c();

    /** Default duration in seconds. */
    int d();

    /** Recommended file format. */
    int a();

    /** Audio profiles. */
    List<Object> b();
}
