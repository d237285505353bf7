package encoder;

/** An encoder error as it is reported: what happened and why. */
public final class ErrorInfo {
    public final String message;
    public final Throwable cause;

    /**
     * Both values are kept as given, and neither is checked for null.
     */
    public ErrorInfo(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
