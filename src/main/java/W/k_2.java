package W;

import android.util.Range;

public final class k_2 {
    /** Any bitrate. */
    public static final Range<Integer> e = new Range<>(1, Integer.MAX_VALUE);

    private k_2() {
    }
}
