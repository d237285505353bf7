package G;

import android.graphics.Rect;
import android.util.Size;
import java.util.List;

/** What is known of a camera. */
public interface CameraInfoInternal {
    /** Camera id. */
    String h();

    /** Sensor area. */
    Rect p();

    /** Output sizes for an image format. */
    List<Size> e(int format);
}
