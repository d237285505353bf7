package app.player;

// A playback state from the playback thread, with the operations it acknowledges and whether the
// position jumped.
public class PlaybackInfoUpdate {
    public final MediaPeriodInfo info;
    /**
     * The count of operations this update acknowledges, set against PlayerEngine's pendingAcks.
     */
    public final int acks;
    public final boolean hasDiscontinuity;
    public final int discontinuityReason;

    public PlaybackInfoUpdate(MediaPeriodInfo info, int acks, boolean hasDiscontinuity, int discontinuityReason) {
        this.info = info;
        this.acks = acks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
