package zoom;

import app.control.CameraControl;
import camera.SensorArea;
import camera.ZoomState;
import snapshot.ZoomSnapshot;

/** The camera's zoom: its state, the sensor crop that applies it, and the last state given to observers. */
public final class ZoomController {
    public volatile boolean active;
    public final Object zoom = new ZoomState();
    public final Object sensor;
    public final Object control;
    /**
     * Last snapshot handed to observers; volatile, so other threads read the newest one.
     */
    public volatile ZoomSnapshot published;

    public ZoomController(CameraControl control, SensorArea sensor) {
        this.control = control;
        this.sensor = sensor;
        // Set in the constructor, so the control can reach this controller before any update.
        control.zoomController = this;
    }

    public void update(ZoomSnapshot snapshot) {
        published = snapshot;
    }
}
