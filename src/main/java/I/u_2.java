package I;

import android.graphics.Rect;
import android.util.Size;

public final class u_2 {
    private u_2() {
    }

    public static Size f(Rect rect) {
        return new Size(rect.width(), rect.height());
    }
}
