package G;

import android.util.Size;

/** A surface config of a camera. */
public class SurfaceConfig {
    /** Null when the camera has no size for the format. */
    public static SurfaceConfig b(int cameraMode, int format, Size size, Size largest) {
        // Only largest decides null; the other arguments do not affect the result.
        return largest == null ? null : new SurfaceConfig();
    }
}
