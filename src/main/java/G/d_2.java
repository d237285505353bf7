package G;

import android.util.Range;
import android.util.Size;
import java.util.List;

/** A surface of an attached use case. */
public class d_2 {
    public final Object a;
    public final int b;
    public final Size c;
    public final Object d;
    public final List<?> e;
    public final Object f;
    public final Range<?> g;
    public final Range<?> h;

    public d_2(Object surfaceConfig, int format, Size size, Object dynamicRange, List<?> captureTypes,
            Object options, Range<?> frameRate, Range<?> highSpeedFrameRate) {
        a = surfaceConfig;
        b = format;
        c = size;
        d = dynamicRange;
        e = captureTypes;
        f = options;
        g = frameRate;
        h = highSpeedFrameRate;
    }
}
