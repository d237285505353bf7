package jobs;

import logging.Logs;

/** The job system's logger. */
public final class Logger {
    /**
     * One shared instance; the constructor is private, so get() is the only way to reach it.
     */
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Logs.debug(tag, message);
    }
}
