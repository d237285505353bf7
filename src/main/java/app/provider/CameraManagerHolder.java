package app.provider;

import app.control.CameraControl;
import java.util.HashMap;
import java.util.Map;

// Holds the camera manager, which keeps a control for each camera id.
public class CameraManagerHolder {
    public final Manager manager = new Manager();

    public static final class Manager {
        /**
         * One control per camera id; a second put for an id replaces the first.
         */
        public final Map<String, CameraControl> controls = new HashMap<>();
    }
}
