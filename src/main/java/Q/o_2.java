package Q;

/** An output config; f is its target (1 preview, 2 video capture, 4 image capture). */
public class o_2 {
    public final int f;

    public o_2(int target) {
        f = target;
    }
}
