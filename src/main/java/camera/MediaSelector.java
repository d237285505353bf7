package camera;

import app.player.PlayerEngine;
import app.source.MediaItem;
import app.timeline.PeriodHolder;
import app.timeline.Timeline;
import items.ItemList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The analytics' view of the playback queue: the queued items (list), the playing one (first), the one the
 * renderers read (readingItem), the one at the player's position (current), and the timeline each is in.
 */
public final class MediaSelector {
    public Object list;
    public Object first;
    public MediaItem readingItem;
    public Object current;
    public final Object policy = new PeriodHolder();
    public final Map<MediaItem, Timeline> timelines = new HashMap<>();

    /** The queued item the player is at; with an empty queue, the playing item if the player is at it. */
    public static MediaItem create(PlayerEngine engine, ItemList list, MediaItem first, PeriodHolder period) {
        // Matching uses equals, so an equal queued item is returned in place of the player's own
        // instance.
        MediaItem playerItem = engine.currentInfo.mediaItem;
        for (int i = 0; i < list.size(); i++) {
            // When the queue holds equal items, the first one wins.
            if (list.get(i).equals(playerItem)) {
                return (MediaItem) list.get(i);
            }
        }
        // The playing item counts only while the queue is empty; otherwise, no match gives null.
        return list.isEmpty() && first != null && first.equals(playerItem) ? first : null;
    }

    /** Each known item whose period the timeline has is mapped to that timeline. */
    public void update(Timeline timeline) {
        // The map is rebuilt from scratch, so items that are no longer in the timeline lose their
        // entry.
        timelines.clear();
        // asList wraps the array without copying it; contains is a linear scan for each item.
        List<Object> uids = Arrays.asList(timeline.uids);
        List<Object> known = new ArrayList<>();
        // list must be an ItemList at this point, or the cast throws.
        ItemList queued = (ItemList) list;
        for (int i = 0; i < queued.size(); i++) {
            known.add(queued.get(i));
        }
        // These may be null or repeat a queued item; nulls are skipped below, and repeats only
        // rewrite the same key.
        known.add(first);
        known.add(readingItem);
        known.add(current);
        for (Object item : known) {
            if (item != null && uids.contains(((MediaItem) item).uid)) {
                timelines.put((MediaItem) item, timeline);
            }
        }
    }
}
