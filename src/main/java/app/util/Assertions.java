package app.util;

import android.util.Log;

// Player assertions and error logging.
public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            // No message is given; the stack trace alone points to the failed check.
            throw new IllegalStateException();
        }
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
