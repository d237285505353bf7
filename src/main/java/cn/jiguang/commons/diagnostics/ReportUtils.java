package cn.jiguang.commons.diagnostics;

import cn.jiguang.commons.util.LogUtil;

/**
 * The same helper as util.LogUtil under the name the telephony code uses; it forwards there.
 */
public class ReportUtils {
    public static void logError(Throwable e, StringBuilder msg, String tag) {
        LogUtil.logError(e, msg, tag);
    }

    /**
     * Adds no prefix: it does exactly what logError does.
     */
    public static void logErrorWithPrefix(Throwable e, StringBuilder msg, String tag) {
        LogUtil.logError(e, msg, tag);
    }

    public static StringBuilder between(int n, String prefix, String suffix) {
        return LogUtil.buildMessage(n, prefix, suffix);
    }

    public static String withPrefix(int n, String prefix) {
        // An empty suffix makes this the prefix-only form of between.
        return LogUtil.buildMessage(n, prefix, "").toString();
    }
}
