package J4;

import K4.MethodResult;
import java.util.Arrays;
import messaging.Messenger;

/** Sends the result of a method call back on its channel. */
public class ChannelResult implements MethodResult {
    private final Messenger messenger;
    private final String channel;

    public ChannelResult(Messenger messenger, String channel) {
        this.messenger = messenger;
        this.channel = channel;
    }

    public void a(Object result) {
        messenger.send(channel, "success", result);
    }

    public void b() {
        // notImplemented carries no payload.
        messenger.send(channel, "notImplemented", null);
    }

    public void c(String code, String message, Object details) {
        // Error details go as a three-element list of code, message and details.
        messenger.send(channel, "error", Arrays.asList(code, message, details));
    }
}
