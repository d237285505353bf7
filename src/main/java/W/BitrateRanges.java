package W;

import android.util.Range;

public final class BitrateRanges {
    /** Any bitrate. */
    public static final Range<Integer> e = new Range<>(1, Integer.MAX_VALUE);

    private BitrateRanges() {
    }
}
