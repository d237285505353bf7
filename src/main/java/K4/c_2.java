package K4;

/** Replies to an incoming message. */
public interface c_2 {
    void B(Object message);
}
