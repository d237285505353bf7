package L;

import G.S0_2;

/** A use case's config from the camera (a) and its defaults (b). */
public class e_2 {
    public final S0_2 a;
    public final S0_2 b;

    public e_2(S0_2 cameraConfig, S0_2 defaults) {
        a = cameraConfig;
        b = defaults;
    }
}
