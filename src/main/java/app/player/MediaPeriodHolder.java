package app.player;

import app.timeline.Timeline;

// A playlist item as the player sees it, with the timeline it had in the last update.
public class MediaPeriodHolder {
    /**
     * Null until an update gives this item its timeline.
     */
    public Timeline timeline;
}
