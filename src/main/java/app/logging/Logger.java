package app.logging;

import logging.Logs;

// Logging for the media classes.
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message, Throwable error) {
        // Passes the tag, message and error through unchanged.
        Logs.error(tag, message, error);
    }
}
