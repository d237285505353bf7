package i1;

/** A media's payload type and encoding name (b). */
public class RtpMap {
    public final int a;
    public final String b;

    public RtpMap(int payloadType, String encoding) {
        a = payloadType;
        b = encoding;
    }
}
