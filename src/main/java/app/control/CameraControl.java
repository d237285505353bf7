package app.control;

import android.hardware.camera2.CameraCharacteristics;
import camera.FocusMeter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import zoom.ZoomController;

// The control of one camera; requests reach the camera only while it is active.
public class CameraControl {
    /**
     * Volatile so that a change made on one thread is seen on the others without locking.
     */
    public volatile boolean active;
    public CameraCharacteristics characteristics;
    public final Info info = new Info();
    // The listeners that capture results go to.
    public final List<Object> callbacks = new CopyOnWriteArrayList<>();
    public FocusMeter focusMeter;
    public ZoomController zoomController;
    private long sessionUpdateId;

    // The focus and zoom controls follow the camera's active state.
    public void setActive(boolean active) {
        this.active = active;
        // Either control may still be unset and is then skipped; a control set afterwards does not
        // pick up this state.
        if (focusMeter != null) {
            focusMeter.active = active;
        }
        if (zoomController != null) {
            zoomController.active = active;
        }
    }

    public void addCallback(Object callback) {
        // A copy-on-write list, so adding or removing a listener while results are being delivered
        // does not disturb that delivery.
        callbacks.add(callback);
    }

    public void removeCallback(Object callback) {
        callbacks.remove(callback);
    }

    // Starts a session update, from which the current regions and zoom apply; returns its id.
    public synchronized long now() {
        // Synchronized so each caller gets a distinct id; the first call returns 1.
        return ++sessionUpdateId;
    }

    // The AF mode asked for if the camera has it, else CONTROL_AF_MODE_OFF (0).
    public int getFlag(int afMode) {
        // The characteristics must be set first, or this throws NullPointerException.
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes != null) {
            for (int mode : modes) {
                if (mode == afMode) {
                    return afMode;
                }
            }
        }
        // A camera that lists no AF modes gives 0 for every request.
        return 0;
    }

    // What is known of the camera: its sensor area.
    public static final class Info {
        public Object area;
    }
}
