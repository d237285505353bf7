package app.timeline;

import java.util.Arrays;

// The playback timeline: its periods by uid, each with its offset in the window.
public class Timeline {
    public final Object[] uids;
    public final long[] offsetsUs;

    public Timeline(Object[] uids, long[] offsetsUs) {
        this.uids = uids;
        this.offsetsUs = offsetsUs;
    }

    public boolean isEmpty() {
        return uids.length == 0;
    }

    // Fills the holder with the period of the given uid.
    public void getPeriod(Object uid, PeriodHolder period) {
        // uids and offsets must be the same length; an unknown uid gives index -1, and the lookup
        // throws.
        period.offsetUs = offsetsUs[Arrays.asList(uids).indexOf(uid)];
    }
}
