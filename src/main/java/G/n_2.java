package G;

import android.util.Size;

/** A surface's format and size class (0 up to the camera's largest size for the format, else 1). */
public class n_2 {
    public final int a;
    public final int c;

    private n_2(int format, int sizeClass) {
        a = format;
        c = sizeClass;
    }

    /** Null when the camera has no size for the format. */
    public static n_2 b(int cameraMode, int format, Size size, Size largest) {
        if (largest == null) {
            return null;
        }
        boolean fits = size.getWidth() * (long) size.getHeight() <= largest.getWidth() * (long) largest.getHeight();
        return new n_2(format, fits ? 0 : 1);
    }
}
