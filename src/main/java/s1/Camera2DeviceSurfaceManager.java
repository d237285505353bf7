package s1;

import java.util.HashMap;

/** a: camera id to its supported surface combinations (u.SupportedSurfaceCombination). */
public class Camera2DeviceSurfaceManager {
    public final Object a;

    public Camera2DeviceSurfaceManager(HashMap<String, u.SupportedSurfaceCombination> combinations) {
        // Stored as Object; readers cast it back to the camera-id map.
        a = combinations;
    }
}
