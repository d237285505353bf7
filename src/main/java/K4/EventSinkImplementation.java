package K4;

import messaging.Messenger;

/** Sends each event to the Dart side on the event channel. */
public class EventSinkImplementation implements EventSink {
    private final Messenger messenger;
    private final String channel;

    public EventSinkImplementation(Messenger messenger, String channel) {
        this.messenger = messenger;
        this.channel = channel;
    }

    @Override
    public void a(Object event) {
        // Each event is sent at once as an "event" message on this channel; none are buffered.
        messenger.send(channel, "event", event);
    }
}
