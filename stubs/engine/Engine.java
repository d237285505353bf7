// Stand-in for Flutter's engine (the host is not here). Its executor's messenger stands in for the Dart side:
// it keeps each message that reaches it and logs it (an encoded one decoded by the codec stand-in), so a
// run shows what Flutter received. It keeps the handler set or the channel bound for each name, and its
// reply logs each reply handed to it.
package engine;

import android.util.Log;
import io.flutter.plugin.common.StandardMessageCodec;
import java.nio.ByteBuffer;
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

    public static class DartSide implements Messenger, C4.BinaryMessenger {
        public final List<String> received = new ArrayList<>();
        public final Map<String, Object> handlers = new HashMap<>();
        public final C4.BinaryReply reply = buffer -> receive("reply " + decode(buffer));

        @Override
        public void send(String channel, String method, Object arguments) {
            receive(channel + " " + method + " " + decode(arguments));
        }

        private synchronized void receive(String message) {
            received.add(message);
            Log.i("Flutter", message);
        }

        private static Object decode(Object message) {
            return message instanceof ByteBuffer ? StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) message) : message;
        }

        @Override
        public synchronized void a(String channel, K4.MethodChannel handler) {
            handlers.put(channel, handler);
        }

        @Override
        public synchronized void setMessageHandler(String channel, Object handler) {
            handlers.put(channel, handler);
        }
    }
}
