package u;

import G.UseCaseConfig;
import G.AttachedSurfaceInfo;
import G.StreamSpec;
import android.util.Pair;
import android.util.Size;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The surfaces one camera can stream: its largest size for each image format. */
public class SupportedSurfaceCombination {
    private final Map<Integer, Size> largest;

    public SupportedSurfaceCombination(Map<Integer, Size> largest) {
        this.largest = largest;
    }

    public Size j(int format) {
        return largest.get(format);
    }

    /** Specs for new configs (first fitting size) and attached surfaces (their own size). */
    public Pair<Map<Object, Object>, Map<Object, Object>> h(int cameraMode, ArrayList<Object> attached,
            HashMap<Object, Object> configToSizes, boolean previewStabilization, boolean special) {
        HashMap<Object, Object> specs = new HashMap<>();
        for (Map.Entry<Object, Object> entry : configToSizes.entrySet()) {
            // No entry for the config's format means no size can fit.
            Size max = largest.get(((UseCaseConfig) entry.getKey()).q());
            Size chosen = null;
            // Sizes are tried in list order, and the first within the maximum is taken.
            for (Object size : (List<?>) entry.getValue()) {
                Size s = (Size) size;
                // Width and height are checked separately: 1920x1080 fits a 4000x3000 maximum, but
                // 4000x1000 does not fit 3000x3000.
                if (max != null && s.getWidth() <= max.getWidth() && s.getHeight() <= max.getHeight()) {
                    chosen = s;
                    break;
                }
            }
            // A single config with no fitting size fails the whole call.
            if (chosen == null) {
                throw new IllegalArgumentException("No supported surface combination is found for camera mode " + cameraMode);
            }
            specs.put(entry.getKey(), new StreamSpec(chosen, null, null));
        }
        HashMap<Object, Object> attachedSpecs = new HashMap<>();
        for (Object surface : attached) {
            AttachedSurfaceInfo info = (AttachedSurfaceInfo) surface;
            // Attached surfaces keep their own spec values unchanged.
            attachedSpecs.put(info, new StreamSpec(info.c, info.d, info.f));
        }
        return new Pair<>(specs, attachedSpecs);
    }
}
