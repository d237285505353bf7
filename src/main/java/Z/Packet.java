package Z;

/** What one read gave: size a in bytes and timestamp b in ns. */
public class Packet {
    public final int a;
    public final long b;

    /**
     * Both values are fixed at construction.
     */
    public Packet(int size, long timestampNs) {
        a = size;
        b = timestampNs;
    }
}
