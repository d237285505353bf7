package app.messaging;

// The codec of pigeon messages: it turns a message into what goes over the channel.
public interface MessageChannel {
    /**
     * PigeonCall sends the returned value to the messenger unchanged.
     */
    Object encodeMessage(Object message);
}
