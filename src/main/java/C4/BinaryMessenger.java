package C4;

/** Binary messenger: channels register here under their names. */
public interface BinaryMessenger {
    /** Sets (or with null clears) the channel that handles messages named channel. */
    void a(String channel, K4.MethodChannel handler);
}
