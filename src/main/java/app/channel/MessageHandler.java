package app.channel;

public interface MessageHandler {
    /**
     * Gets a message with no means of replying, unlike CallHandler.
     */
    void handleMessage(Object message);
}
