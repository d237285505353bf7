package cn.jiguang.commons.util;

import cn.jiguang.commons.log.Logger;

/**
 * Message helpers: callers pass a message ending in ":" and the exception text is appended to it.
 * diagnostics.ReportUtils forwards here.
 */
public class LogUtil {
    /**
     * For example, buildMessage(3, "retry ", ":") gives "retry 3:".
     */
    public static StringBuilder buildMessage(int n, String prefix, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix);
    }

    public static void logException(Throwable e, StringBuilder msg, String tag) {
        logError(e, msg, tag);
    }

    public static void logThrowable(Throwable e, StringBuilder msg, String tag) {
        logError(e, msg, tag);
    }

    /**
     * This appends to the caller's builder in place, so reusing the builder repeats the earlier
     * exception text.
     */
    public static void logError(Throwable e, StringBuilder msg, String tag) {
        Logger.error(tag, msg.append(e).toString());
    }

    public static void logWarning(Throwable e, StringBuilder msg, String tag) {
        Logger.warn(tag, msg.append(e).toString());
    }
}
