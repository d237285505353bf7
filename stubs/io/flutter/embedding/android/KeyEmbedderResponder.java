// Stand-in for Flutter's KeyEmbedderResponder (the embedder is not here): a synthesized key event goes to the Dart
// side through the messenger as key data, and the map of pressed keys (physical to logical) follows it.
package io.flutter.embedding.android;

import java.util.HashMap;
import java.util.Map;
import messaging.Messenger;

public class KeyEmbedderResponder implements KeyboardManager.Responder {
    public final HashMap<Long, Long> pressingRecords = new HashMap<>();
    private final Messenger messenger;

    public KeyEmbedderResponder(Messenger messenger) {
        this.messenger = messenger;
    }

    public void synthesizeEvent(boolean isDown, long logicalKey, long physicalKey, long eventTime) {
        if (isDown) {
            pressingRecords.put(physicalKey, logicalKey);
        } else {
            pressingRecords.remove(physicalKey);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("type", isDown ? "down" : "up");
        data.put("logical", logicalKey);
        data.put("physical", physicalKey);
        data.put("timestamp", eventTime);
        data.put("synthesized", true);
        messenger.send("flutter/keydata", "keyEvent", data);
    }
}
