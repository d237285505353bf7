package app.camerax;

import java.util.HashMap;
import java.util.Map;

/** The instance manager: keeps each object created for Dart under the Dart-side identifier. */
public class CameraController {
    public final Map<Long, Object> instances = new HashMap<>();

    /**
     * Synchronized so the check and the put are atomic; a reused identifier throws and leaves the
     * first instance in place.
     */
    public synchronized void execute(Object instance, long identifier) {
        if (instances.containsKey(identifier)) {
            throw new FlutterError("duplicate-identifier", "Identifier has already been added: " + identifier, null);
        }
        instances.put(identifier, instance);
    }
}
