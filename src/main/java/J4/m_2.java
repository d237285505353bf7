package J4;

import K4.q_2;
import java.util.Arrays;
import messaging.Messenger;

/** Sends the result of a method call back on its channel. */
public class m_2 implements q_2 {
    private final Messenger messenger;
    private final String channel;

    public m_2(Messenger messenger, String channel) {
        this.messenger = messenger;
        this.channel = channel;
    }

    public void a(Object result) {
        messenger.send(channel, "success", result);
    }

    public void b() {
        messenger.send(channel, "notImplemented", null);
    }

    public void c(String code, String message, Object details) {
        messenger.send(channel, "error", Arrays.asList(code, message, details));
    }
}
