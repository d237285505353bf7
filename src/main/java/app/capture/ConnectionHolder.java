package app.capture;

import app.camera.CameraHandle;
import capture.SurfaceTracker;
import java.util.HashMap;
import java.util.Map;

/** The camera repository: open cameras by id, and (inherited) the ones being released. */
public class ConnectionHolder extends SurfaceTracker {
    /**
     * Keyed by camera id; putting an id again replaces its handle.
     */
    public final Map<String, CameraHandle> cameras = new HashMap<>();
}
