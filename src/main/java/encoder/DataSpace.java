package encoder;

/** The color data space a codec encodes in (MediaFormat color standard, transfer and range). */
public final class DataSpace {
    /** Unspecified: the codec picks. */
    public static final DataSpace DEFAULT = new DataSpace(0, 0, 0);
    /** BT.709, SDR video transfer, limited range. */
    public static final DataSpace FALLBACK = new DataSpace(1, 3, 2);
    /** BT.2020, HLG transfer, limited range. */
    public static final DataSpace HLG = new DataSpace(6, 7, 2);

    public final int standard;
    public final int transfer;
    public final int range;

    /**
     * The values are MediaFormat color constants. A standard of 0 makes SessionHandler skip all
     * three keys.
     */
    public DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
