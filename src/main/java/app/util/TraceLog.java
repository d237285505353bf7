package app.util;

import android.util.Log;

// The lowest log priority that trace output is written at.
public final class TraceLog {
    /**
     * VERBOSE and DEBUG are lower priorities, so trace output at those levels is not written.
     */
    public static final int level = Log.INFO;

    private TraceLog() {
    }
}
