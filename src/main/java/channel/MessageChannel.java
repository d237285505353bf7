package channel;

import channels.MethodChannelClient;
import messaging.Messenger;

/** A plugin's method channel: a call goes to the Dart side through the messenger. */
public class MessageChannel extends MethodChannelClient {
    public MessageChannel(Messenger messenger, String name) {
        super(messenger, name);
    }

    /**
     * The reply arrives later through the callback, not as a return value.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        invoke(method, arguments, callback);
    }
}
