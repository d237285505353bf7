package i1;

import P0.J_2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A session's time range in ms; end b is -9223372036854775807 when unknown. */
public class B_2 {
    public static final B_2 c = new B_2(0, -9223372036854775807L);
    private static final Pattern RANGE = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?");
    public final long a;
    public final long b;

    private B_2(long start, long end) {
        a = start;
        b = end;
    }

    /** Parses an npt range such as "npt=0-12.5" or "npt=now-". */
    public static B_2 a(String range) throws J_2 {
        Matcher m = RANGE.matcher(range);
        if (!m.matches()) {
            throw new J_2("Invalid range: " + range);
        }
        try {
            long start = m.group(1).equals("now") ? 0 : (long) (Float.parseFloat(m.group(1)) * 1000);
            long end = m.group(2) == null ? -9223372036854775807L : (long) (Float.parseFloat(m.group(2)) * 1000);
            return new B_2(start, end);
        } catch (NumberFormatException e) {
            throw new J_2("Invalid range: " + range);
        }
    }
}
