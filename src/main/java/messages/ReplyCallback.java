package messages;

/** Gets a pigeon reply: [result], or [code, message, details]. */
public interface ReplyCallback {
    /**
     * Receives a one-item list for a result, or a three-item list for an error.
     */
    void reply(Object reply);
}
