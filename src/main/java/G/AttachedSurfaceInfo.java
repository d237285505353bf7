package G;

import android.util.Range;
import android.util.Size;
import java.util.List;

/** A surface of an attached use case: its size (c), dynamic range (d) and options (f). */
public class AttachedSurfaceInfo {
    public final Size c;
    public final Object d;
    public final Object f;

    public AttachedSurfaceInfo(Object surfaceConfig, int format, Size size, Object dynamicRange, List<?> captureTypes,
            Object options, Range<?> frameRate, Range<?> highSpeedFrameRate) {
        // Keeps only size, dynamic range and options from these arguments.
        c = size;
        d = dynamicRange;
        f = options;
    }
}
