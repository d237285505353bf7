package u;

import G.S0_2;
import G.d_2;
import G.m_2;
import android.util.Pair;
import android.util.Size;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The surfaces one camera can stream: its largest size for each image format. */
public class x0_2 {
    private final Map<Integer, Size> largest;

    public x0_2(Map<Integer, Size> largest) {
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
            Size max = largest.get(((S0_2) entry.getKey()).q());
            Size chosen = null;
            for (Object size : (List<?>) entry.getValue()) {
                Size s = (Size) size;
                if (max != null && s.getWidth() <= max.getWidth() && s.getHeight() <= max.getHeight()) {
                    chosen = s;
                    break;
                }
            }
            if (chosen == null) {
                throw new IllegalArgumentException("No supported surface combination is found for camera mode " + cameraMode);
            }
            specs.put(entry.getKey(), new m_2(chosen, null, null));
        }
        HashMap<Object, Object> attachedSpecs = new HashMap<>();
        for (Object surface : attached) {
            d_2 info = (d_2) surface;
            attachedSpecs.put(info, new m_2(info.c, info.d, info.f));
        }
        return new Pair<>(specs, attachedSpecs);
    }
}
