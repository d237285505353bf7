package Q;

/** An output config; f is its target (1 preview, 2 video capture, 4 image capture). */
public class OutConfig {
    /**
     * These target bits can be named with TargetUtils.u.
     */
    public final int f;

    public OutConfig(int target) {
        f = target;
    }
}
