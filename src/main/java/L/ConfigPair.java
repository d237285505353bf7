package L;

import G.UseCaseConfig;

/** A use case's config from the camera (a) and its defaults (b). */
public class ConfigPair {
    public final UseCaseConfig a;
    public final UseCaseConfig b;

    public ConfigPair(UseCaseConfig cameraConfig, UseCaseConfig defaults) {
        a = cameraConfig;
        b = defaults;
    }
}
