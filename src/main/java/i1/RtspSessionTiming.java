package i1;

import P0.ParserException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A session's time range in ms; end b is -9223372036854775807 when unknown. */
public class RtspSessionTiming {
    public static final RtspSessionTiming c = new RtspSessionTiming(0, -9223372036854775807L);
    /**
     * The start is a decimal or "now". The end is optional, and one whitespace character is
     * allowed on each side of the dash.
     */
    private static final Pattern RANGE = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?");
    public final long a;
    public final long b;

    private RtspSessionTiming(long start, long end) {
        a = start;
        b = end;
    }

    /** Parses an npt range such as "npt=0-12.5" or "npt=now-". */
    public static RtspSessionTiming a(String range) throws ParserException {
        Matcher m = RANGE.matcher(range);
        if (!m.matches()) {
            throw new ParserException("Invalid range: " + range);
        }
        try {
            // "now" counts as 0. Seconds become ms, so "12.5" gives 12500. Float parsing limits
            // precision for long positions.
            long start = m.group(1).equals("now") ? 0 : (long) (Float.parseFloat(m.group(1)) * 1000);
            long end = m.group(2) == null ? -9223372036854775807L : (long) (Float.parseFloat(m.group(2)) * 1000);
            return new RtspSessionTiming(start, end);
        } catch (NumberFormatException e) {
            // This catches inputs such as "1.2.3", which the pattern allows but Float rejects.
            throw new ParserException("Invalid range: " + range);
        }
    }
}
