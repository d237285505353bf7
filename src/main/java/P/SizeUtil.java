package P;

import android.util.Size;

public final class SizeUtil {
    /** 480p. */
    public static final Size d = new Size(720, 480);

    private SizeUtil() {
    }
}
