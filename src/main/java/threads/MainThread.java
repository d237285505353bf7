package threads;

import android.os.Looper;

public final class MainThread {
    /** Throws unless called on the main thread. */
    public static void check() {
        // Compares loopers, so a background thread with its own looper still fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
