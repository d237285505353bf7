package u1;

/** Input over bytes in memory: length c, read position d. */
public class ExtractorInput {
    public final long c;
    public final long d;
    private final byte[] data;

    public ExtractorInput(byte[] data, long position) {
        this.data = data;
        c = data.length;
        d = position;
    }

    /** Copies length bytes from the read position without moving it. */
    public void v(byte[] target, int offset, int length, boolean allowEnd) {
        // Reads at d without moving it, so every call starts at the same place. Throws if the
        // range runs past the data.
        System.arraycopy(data, (int) d, target, offset, length);
    }
}
