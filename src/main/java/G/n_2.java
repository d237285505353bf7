package G;

import android.util.Size;

/** A surface config of a camera. */
public class n_2 {
    /** Null when the camera has no size for the format. */
    public static n_2 b(int cameraMode, int format, Size size, Size largest) {
        return largest == null ? null : new n_2();
    }
}
