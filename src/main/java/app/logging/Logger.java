package app.logging;

import android.util.Log;

// Logging for the media classes.
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
