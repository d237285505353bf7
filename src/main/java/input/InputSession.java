package input;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import messaging.Messenger;

/** Sends the controller's editing state to the Dart side; cached event metadata goes along while dirty. */
public final class InputSession {
    public static final String CHANNEL = "flutter/textinput";

    public static final class Cache {
        /**
         * TreeMap keeps entries in ascending event id order, which is the order flush sends them
         * in.
         */
        public final Map<Integer, InputMetadata> entries = new TreeMap<>();
    }

    public static final class Monitor {
        public final Cache cache = new Cache();
    }

    public final Monitor monitor = new Monitor();
    public boolean dirty;
    private final InputController controller;
    private final Messenger messenger;
    private final int clientId;

    InputSession(InputController controller, Messenger messenger, int clientId) {
        this.controller = controller;
        this.messenger = messenger;
        this.clientId = clientId;
    }

    public void flush() {
        // LinkedHashMap keeps keys in insertion order: client, text, then composing.
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("client", clientId);
        state.put("text", controller.text);
        // Composing entries go out only while dirty. The flag clears after one send, so later
        // flushes carry only client and text until it is set again.
        if (dirty) {
            List<List<Integer>> composing = new ArrayList<>();
            for (Map.Entry<Integer, InputMetadata> e : monitor.cache.entries.entrySet()) {
                // Each entry becomes [id, start, end]; event 7 with region 2..5 gives [7, 2, 5].
                composing.add(Arrays.asList(e.getKey(), e.getValue().composingStart, e.getValue().composingEnd));
            }
            state.put("composing", composing);
            dirty = false;
        }
        messenger.send(CHANNEL, "TextInputClient.updateEditingState", state);
    }
}
