package i1;

/** The load of one track of a period. */
public class RtspLoaderWrapper {
    public final RtspMediaTrack a;
    public final Loader b = new Loader();

    /**
     * Each wrapper gets its own Loader, created with the wrapper.
     */
    public RtspLoaderWrapper(RtspMediaPeriod period, RtspMediaTrack track, int index, Object channelFactory) {
        a = track;
    }
}
