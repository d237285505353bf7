package P;

import android.util.Size;

public final class b_2 {
    /** 480p. */
    public static final Size d = new Size(720, 480);

    private b_2() {
    }
}
