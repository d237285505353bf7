package app.events;

public interface ReplyListener {
    /**
     * The reply comes as an Object, and the receiver casts it.
     */
    void dispatchReply(Object e);
}
