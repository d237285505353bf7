package cn.jiguang.commons.diagnostics;

import cn.jiguang.commons.log.Logger;

/**
 * Records diagnostic error codes (3002 cell info failed, 3018 location permission denied, 3020 no
 * TelephonyManager) in the log.
 */
public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(Integer code) {
        // Only logs the code as a warning; a null code logs as "code:null".
        Logger.warn("ErrorReporter", "code:" + code);
    }
}
