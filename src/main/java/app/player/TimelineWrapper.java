package app.player;

import app.timeline.Timeline;
import java.util.ArrayList;
import java.util.List;

// The playlist's timeline: the periods of each item's timeline, one after the other.
public class TimelineWrapper extends Timeline {
    public final Timeline[] timelines;

    public TimelineWrapper(Timeline[] timelines) {
        // For example, item timelines with 2 and 3 periods give 5 uids and 5 offsets, in playlist
        // order.
        super(uidsOf(timelines), offsetsOf(timelines));
        this.timelines = timelines;
    }

    private static Object[] uidsOf(Timeline[] timelines) {
        List<Object> uids = new ArrayList<>();
        for (Timeline timeline : timelines) {
            // A uid found in two items is kept twice, and getPeriod then finds the first.
            uids.addAll(List.of(timeline.uids));
        }
        return uids.toArray();
    }

    private static long[] offsetsOf(Timeline[] timelines) {
        int size = 0;
        for (Timeline timeline : timelines) {
            size += timeline.offsetsUs.length;
        }
        long[] offsets = new long[size];
        int at = 0;
        for (Timeline timeline : timelines) {
            // Offsets are copied unchanged, so each stays relative to its own item's window.
            System.arraycopy(timeline.offsetsUs, 0, offsets, at, timeline.offsetsUs.length);
            at += timeline.offsetsUs.length;
        }
        return offsets;
    }
}
