package S0;

/** Turns 90 kHz stream timestamps into us from the given offset. */
public class v_2 {
    private final long offsetUs;

    public v_2(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    public long b(long timestamp90k) {
        return timestamp90k * 1000000L / 90000L + offsetUs;
    }
}
