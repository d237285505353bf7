package S0;

/** Turns 90 kHz stream timestamps into us from the given offset. */
public class TimestampAdjuster {
    private final long offsetUs;

    public TimestampAdjuster(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    public long b(long timestamp90k) {
        // Multiplies before dividing to keep precision: 90000 ticks give 1000000 us plus the
        // offset.
        return timestamp90k * 1000000L / 90000L + offsetUs;
    }
}
