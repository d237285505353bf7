package cn.jiguang.commons.log;

import android.util.Log;

/**
 * Log output of the commons classes, written through android.util.Log.
 */
public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Passes the throwable to Log.e, so its stack trace is printed after the message.
     */
    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
