// Stand-in for Flutter's MethodChannel (the host is not here): invoke hands the call to the messenger.
package channels;

import messaging.Messenger;

public class MethodChannelClient {
    public interface Result {
        void success(Object result);
    }

    private final Messenger messenger;
    private final String name;

    public MethodChannelClient(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invoke(String method, Object arguments, Result callback) {
        messenger.send(name, method, arguments);
    }
}
