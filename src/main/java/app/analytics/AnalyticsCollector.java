package app.analytics;

import android.os.SystemClock;
import app.function.Consumer;
import app.player.PlayerEngine;
import app.source.MediaItem;
import camera.MediaSelector;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// Collects the player's analytics events: each goes to the listeners, and the time of the last event
// of each id is kept.
public class AnalyticsCollector {
    // The media periods queued for playback; the reading one is being read by the renderers.
    public final MediaSelector queue = new MediaSelector();
    // The player it collects for.
    public PlayerEngine engine;
    public final Map<Integer, EventTime> eventTimes = new HashMap<>();
    public final List<Consumer> listeners = new CopyOnWriteArrayList<>();

    public AnalyticsCollector(MediaItem readingItem) {
        queue.readingItem = readingItem;
    }

    public EventTime createEventTime(MediaItem item) {
        return new EventTime(item, SystemClock.elapsedRealtime());
    }

    public void sendEvent(EventTime time, int eventId, EventCallback event) {
        eventTimes.put(eventId, time);
        for (Consumer listener : listeners) {
            listener.accept(event);
        }
    }

    // When an event happened and for which period.
    public static final class EventTime {
        public final MediaItem mediaItem;
        public final long realtimeMs;

        EventTime(MediaItem mediaItem, long realtimeMs) {
            this.mediaItem = mediaItem;
            this.realtimeMs = realtimeMs;
        }
    }
}
