package threads;

import android.os.Looper;

public final class ThreadCheck {
    private ThreadCheck() {
    }

    public static boolean isMainThread() {
        // False on any other thread, including one with no looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
