package app.bridge;

import android.view.Display;
import app.camera.CameraInfo;

/** Preview settings for one camera on one display, with the view size in pixels. */
public class PreviewConfig {
    public final Display display;
    public final CameraInfo cameraInfo;
    public final float width;
    public final float height;

    public PreviewConfig(Display display, CameraInfo cameraInfo, Float width, Float height) {
        this.display = display;
        this.cameraInfo = cameraInfo;
        // Unboxed here, so a null width or height throws NullPointerException.
        this.width = width;
        this.height = height;
    }
}
