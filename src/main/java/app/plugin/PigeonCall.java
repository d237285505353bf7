package app.plugin;

import app.analytics.ResultCallback;
import app.messaging.ChannelRegistry;
import app.messaging.MessageChannel;
import java.util.List;

// A pigeon call on a named channel: it sends the encoded argument list through the messenger.
public class PigeonCall {
    private final ChannelRegistry messenger;
    private final String name;
    private final MessageChannel codec;

    /**
     * taskQueue is not kept; messages go out on the messenger's own route.
     */
    public PigeonCall(ChannelRegistry messenger, String name, MessageChannel codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    // The project's Messenger gives no reply, so the reply route is not called from here.
    public void send(List message, ResultCallback reply) {
        // The list is encoded once with this channel's codec before it reaches the messenger.
        messenger.send(name, codec.encodeMessage(message));
    }
}
