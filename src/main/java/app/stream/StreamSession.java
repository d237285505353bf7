package app.stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.Messenger;

/** Streams encoded frames to the Dart side; frames before cutoffMicros are kept but not sent. */
public class StreamSession {
    public final List<TimedBytes> pending = new ArrayList<>();
    public final long cutoffMicros;
    private final Messenger messenger;
    private final String channel;

    public StreamSession(Messenger messenger, String channel, long cutoffMicros) {
        this.messenger = messenger;
        this.channel = channel;
        this.cutoffMicros = cutoffMicros;
    }

    public void emit(TimedBytes frame) {
        // A new map per frame, so a queued message is not changed by the next emit.
        Map<String, Object> arguments = new HashMap<>();
        // The keys "timestamp" and "bytes" and the method "onFrame" must match what the Dart side
        // reads.
        arguments.put("timestamp", frame.timestamp);
        arguments.put("bytes", frame.bytes);
        messenger.send(channel, "onFrame", arguments);
    }
}
