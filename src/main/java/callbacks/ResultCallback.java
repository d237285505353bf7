package callbacks;

/** The reply to a method call: a result, or an error code with its message and details. */
public interface ResultCallback {
    void success(Object result);

    /**
     * code names the kind of error; message and details add context to it.
     */
    void error(String code, String message, Object details);
}
