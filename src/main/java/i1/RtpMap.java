package i1;

/** A media's encoding name (b). */
public class RtpMap {
    public final String b;

    /**
     * The encoding name is kept as given, with no change of case.
     */
    public RtpMap(String encoding) {
        b = encoding;
    }
}
