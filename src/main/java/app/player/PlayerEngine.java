package app.player;

import app.analytics.AnalyticsCollector;
import app.timeline.PeriodHolder;
import app.timeline.Timeline;
import java.util.ArrayList;
import java.util.List;

// The player on the application thread. It counts the operations still to be acknowledged by the
// playback thread, keeps a reported discontinuity pending, and applies a playback state once no
// acks remain.
public class PlayerEngine {
    public int pendingAcks;
    public int discontinuityReason;
    public boolean hasPendingDiscontinuity;
    public MediaPeriodInfo currentInfo;
    public int maskingIndex;
    public long maskingPositionMs;
    public final List<MediaPeriodHolder> holders = new ArrayList<>();
    public final PeriodHolder period = new PeriodHolder();
    public final AnalyticsCollector analytics;
    // The last discontinuity reported to listeners: its reason and position.
    public int reportedReason = -1;
    /**
     * -1 and this value mean nothing has been reported yet; applyUpdate overwrites both together.
     */
    public long reportedPositionUs = -9223372036854775807L;

    public PlayerEngine(MediaPeriodInfo currentInfo, AnalyticsCollector analytics) {
        this.currentInfo = currentInfo;
        this.analytics = analytics;
        // Done last, after the fields are set, because the collector gets this engine before the
        // constructor returns.
        analytics.engine = this;
    }

    // The timeline of the current playback state.
    public Timeline position() {
        // Follows currentInfo, so the result changes after each applyUpdate.
        return currentInfo.timeline;
    }

    /**
     * The state is replaced whole; the reported reason and position change only when
     * reportDiscontinuity is true, and otherwise keep their last values.
     */
    public void applyUpdate(MediaPeriodInfo info, int timelineChangeReason, boolean reportDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldMaskingIndex) {
        currentInfo = info;
        if (reportDiscontinuity) {
            reportedReason = discontinuityReason;
            reportedPositionUs = discontinuityPositionUs;
        }
    }
}
