package app.player;

import app.source.MediaItem;
import app.timeline.Timeline;

// A playback state: the timeline, the playing period, the position where a discontinuity started,
// and the current position.
public class MediaPeriodInfo {
    public final Timeline timeline;
    public final MediaItem mediaItem;
    public final long startPositionUs;
    public final long positionUs;

    /**
     * All fields are final, so a new state is a new object; PlayerEngine.applyUpdate replaces
     * currentInfo whole.
     */
    public MediaPeriodInfo(Timeline timeline, MediaItem mediaItem, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.mediaItem = mediaItem;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
