package camera;

public interface ValueCallback {
    void onValue(Object value);

    /**
     * Reports a failure in place of a value.
     */
    void onError(Throwable error);
}
