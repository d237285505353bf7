package u;

import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void h(int value, String message, String tag) {
        // The value is appended to the message: h(3, "count=", tag) logs "count=3".
        Log.d(tag, message + value);
    }
}
