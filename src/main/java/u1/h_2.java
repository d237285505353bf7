package u1;

/** A seek search result: kind a, timestamp b, byte position c. */
public class h_2 {
    /** No timestamp in the searched range. */
    public static final h_2 d = new h_2(-3, -9223372036854775807L, -1);
    public final int a;
    public final long b;
    public final long c;

    public h_2(int kind, long timestamp, long position) {
        a = kind;
        b = timestamp;
        c = position;
    }
}
