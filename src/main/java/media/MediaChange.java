package media;

/** A change of the media a plugin plays: which media, and why it changed. */
public final class MediaChange {
    public final String mediaId;
    /**
     * The reason code is passed on as it is.
     */
    public final int reason;

    public MediaChange(String mediaId, int reason) {
        this.mediaId = mediaId;
        this.reason = reason;
    }
}
