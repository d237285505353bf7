package G;

import java.util.List;

/** A use case's configs with its attached (e) and active (f) flags. */
public class P0_2 {
    public final H0_2 a;
    public final S0_2 b;
    public boolean e;
    public boolean f;

    public P0_2(H0_2 sessionConfig, S0_2 useCaseConfig, m_2 streamSpec, List<Object> captureTypes) {
        a = sessionConfig;
        b = useCaseConfig;
    }
}
