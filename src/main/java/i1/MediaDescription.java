package i1;

/** A media description. */
public class MediaDescription {
    public final RtpMap j;

    /**
     * The rtp map is kept in j as given.
     */
    public MediaDescription(RtpMap rtpMap) {
        j = rtpMap;
    }
}
