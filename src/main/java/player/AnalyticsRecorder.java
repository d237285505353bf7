package player;

import app.analytics.AnalyticsCollector;

/** The player's listener that keeps its analytics collector up to date with the playback queue. */
public final class AnalyticsRecorder {
    public final AnalyticsCollector collector;

    /**
     * Collector to update whenever the playback queue changes.
     */
    public AnalyticsRecorder(AnalyticsCollector collector) {
        this.collector = collector;
    }
}
