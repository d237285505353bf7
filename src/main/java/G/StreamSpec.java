package G;

import android.util.Range;
import android.util.Size;

/** A stream spec: resolution, dynamic range (c) and implementation options (f). */
public class StreamSpec {
    /** Unspecified frame rate. */
    public static final Range<Integer> h = new Range<>(0, 0);
    /**
     * Read by UseCase.d as the attached resolution.
     */
    public final Size a;
    public final Object c;
    public final Object f;

    public StreamSpec(Size resolution, Object dynamicRange, Object options) {
        a = resolution;
        c = dynamicRange;
        f = options;
    }
}
