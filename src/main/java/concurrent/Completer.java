package concurrent;

/** Completes a future once, with a value or an error. */
public interface Completer {
    /**
     * Completes the future with a value; setException completes it with an error instead.
     */
    void set(Object value);

    void setException(Throwable error);
}
