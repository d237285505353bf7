package K4;

/** Replies to an incoming message. */
public interface MessageReply {
    void B(Object message);
}
