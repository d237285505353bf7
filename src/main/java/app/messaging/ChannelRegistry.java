package app.messaging;

import messaging.Messenger;

// The messenger that pigeon channels send through: each message goes to the project's Messenger on
// its channel. A basic message has no method name.
public class ChannelRegistry {
    private final Messenger messenger;

    public ChannelRegistry(Messenger messenger) {
        this.messenger = messenger;
    }

    /**
     * The message is passed on as given, so callers encode it first, as PigeonCall does.
     */
    public void send(String channel, Object message) {
        messenger.send(channel, null, message);
    }
}
