package app.analytics;

import app.function.Consumer;
import app.player.PlayerEngine;
import app.source.MediaItem;
import camera.MediaSelector;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// Collects the player's analytics events: each goes to the listeners, and the last event time of
// each id is kept.
public class AnalyticsCollector {
    // The media periods queued for playback; the reading one is being read by the renderers.
    public final MediaSelector queue = new MediaSelector();
    // The player it collects for.
    public PlayerEngine engine;
    /**
     * Keyed by event id, so a later event of the same id replaces the earlier time.
     */
    public final Map<Integer, EventTime> eventTimes = new HashMap<>();
    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being sent.
     */
    public final List<Consumer> listeners = new CopyOnWriteArrayList<>();

    public AnalyticsCollector(MediaItem readingItem) {
        queue.readingItem = readingItem;
    }

    public EventTime createEventTime(MediaItem item) {
        return new EventTime(item);
    }

    public void sendEvent(EventTime time, int eventId, EventCallback event) {
        // Recorded before the listeners run, so they already see this as the last time for the id.
        eventTimes.put(eventId, time);
        for (Consumer listener : listeners) {
            listener.accept(event);
        }
    }

    // The period an event happened for.
    public static final class EventTime {
        public final MediaItem mediaItem;

        EventTime(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }
    }
}
