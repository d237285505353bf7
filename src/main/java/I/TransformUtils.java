package I;

import android.graphics.Rect;
import android.util.Size;

public final class TransformUtils {
    private TransformUtils() {
    }

    public static Size f(Rect rect) {
        // For example, Rect(10, 20, 110, 70) gives 100x50.
        return new Size(rect.width(), rect.height());
    }
}
