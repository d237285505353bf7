package app.core;

/** Builds the details text of an error reply. */
public final class ErrorFormatter {
    public static String format(String causeLabel, String traceLabel, String stackTrace, Throwable cause) {
        // A null cause prints as "null", e.g. "Cause: null, Stacktrace: ...".
        return causeLabel + cause + traceLabel + stackTrace;
    }
}
