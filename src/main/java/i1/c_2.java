package i1;

/** A media description. */
public class c_2 {
    public final RtpMap j;

    public c_2(RtpMap rtpMap) {
        j = rtpMap;
    }
}
