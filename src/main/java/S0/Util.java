package S0;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    public static final byte[] f = new byte[0];

    private Util() {
    }

    /** A handler on this thread's looper, or on the main looper when this thread has none. */
    public static Handler m(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        // Falls back to the main looper so callers on threads without a looper still get a working
        // handler.
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    /** ms to us; the unset and end-of-source values stay as they are. */
    public static long J(long ms) {
        // -9223372036854775807 is Long.MIN_VALUE + 1. Multiplying either sentinel would corrupt
        // it. 1500 ms gives 1500000 us.
        return ms == -9223372036854775807L || ms == Long.MIN_VALUE ? ms : ms * 1000;
    }

    /** us to ms; the unset and end-of-source values stay as they are. */
    public static long V(long us) {
        // Integer division truncates: 1999 us gives 1 ms.
        return us == -9223372036854775807L || us == Long.MIN_VALUE ? us : us / 1000;
    }
}
