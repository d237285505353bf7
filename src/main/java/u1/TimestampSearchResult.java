package u1;

/** A seek search result: kind a, timestamp b, byte position c. */
public class TimestampSearchResult {
    /** No timestamp in the searched range. */
    public static final TimestampSearchResult d = new TimestampSearchResult(-3, -9223372036854775807L, -1);
    /**
     * Kind -3 is the no-timestamp result, paired with byte position -1.
     */
    public final int a;
    public final long b;
    public final long c;

    public TimestampSearchResult(int kind, long timestamp, long position) {
        a = kind;
        b = timestamp;
        c = position;
    }
}
