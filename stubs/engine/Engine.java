// Stand-in for Flutter's engine (the host is not here). Its executor's messenger stands in for the Dart side:
// it keeps each message that reaches it and logs it, so a run shows what Flutter received, and it keeps
// the handler set for each channel.
package engine;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.Messenger;

public class Engine {
    public final Executor executor = new Executor();

    public static class Executor {
        public final DartSide messenger = new DartSide();
    }

    public static class DartSide implements Messenger {
        public final List<String> received = new ArrayList<>();
        public final Map<String, Object> handlers = new HashMap<>();

        @Override
        public synchronized void send(String channel, String method, Object arguments) {
            String message = channel + " " + method + " " + arguments;
            received.add(message);
            Log.i("Flutter", message);
        }

        @Override
        public synchronized void setMessageHandler(String channel, Object handler) {
            handlers.put(channel, handler);
        }
    }
}
