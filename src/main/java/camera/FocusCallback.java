package camera;

/**
 * The capture-result listener of one focus and metering request: whether AF can be driven, and the session
 * update from which its results count.
 */
public final class FocusCallback {
    public final FocusMeter meter;
    public final boolean afSupported;
    /**
     * Results from session updates before this id belong to an older request.
     */
    public final long sessionUpdateId;

    public FocusCallback(FocusMeter meter, boolean afSupported, long sessionUpdateId) {
        this.meter = meter;
        this.afSupported = afSupported;
        this.sessionUpdateId = sessionUpdateId;
    }
}
