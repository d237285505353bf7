package app.camerax;

import android.hardware.camera2.CaptureRequest;
import java.util.LinkedHashMap;
import java.util.Map;

/** Host API for camera-side objects. */
public class CameraApiHandler {
    public final ApiRegistrar dependencies;

    public CameraApiHandler(ApiRegistrar dependencies) {
        this.dependencies = dependencies;
    }

    /** Request options with a value; a null value clears its key, so it is left out. */
    public static Map<CaptureRequest.Key<?>, Object> buildRequestValues(Map<CaptureRequest.Key<?>, Object> options) {
        // A LinkedHashMap keeps the options' iteration order in the result.
        Map<CaptureRequest.Key<?>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<CaptureRequest.Key<?>, Object> entry : options.entrySet()) {
            // Null values are dropped, so an empty or all-null input gives an empty map.
            if (entry.getValue() != null) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        return values;
    }
}
