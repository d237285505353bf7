package i1;

import android.net.Uri;

/** An RTSP session: state o (1 ready, 2 changing), pending seek s, last seek position t. */
public class RtspClient {
    public final Listener a;
    public final Uri h;
    public int o = 1;
    public boolean p;
    public boolean r;
    /**
     * This value, Long.MIN_VALUE + 1, means no seek is pending.
     */
    public long s = -9223372036854775807L;
    public long t;

    public RtspClient(Listener listener, Uri uri) {
        a = listener;
        h = uri;
    }

    /** Starts a seek to positionMs. */
    public void o(long positionMs) {
        // Marks the state as changing and clears any pending seek; t keeps the target.
        o = 2;
        s = -9223372036854775807L;
        t = positionMs;
    }
}
