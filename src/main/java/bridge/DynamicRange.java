package bridge;

/** The dynamic range of a stream: 8 bits per sample is SDR, more is HDR. */
public final class DynamicRange {
    /**
     * Bits per colour sample; ConfigBuilder picks HLG above 8.
     */
    public final int bitDepth;

    public DynamicRange(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
