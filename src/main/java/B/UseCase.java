package B;

import G.CameraInfoInternal;
import G.OptionsConfig;
import G.UseCaseConfig;
import G.StreamSpec;
import android.util.Size;

/** A use case: its current config (g) and, once attached, its stream spec (h). */
public class UseCase {
    public UseCaseConfig g;
    public StreamSpec h;

    public UseCase(UseCaseConfig config) {
        g = config;
    }

    /** The attached resolution, or null before attachment. */
    public Size d() {
        return h == null ? null : h.a;
    }

    /** The config merged over the camera's and the defaults: own options win, then the camera's. */
    public UseCaseConfig o(CameraInfoInternal cameraInfo, UseCaseConfig cameraConfig, UseCaseConfig defaults) {
        // All three configs must be OptionsConfig, or these casts throw.
        OptionsConfig own = (OptionsConfig) g;
        OptionsConfig merged = new OptionsConfig(own.q(), own.r(), ((OptionsConfig) defaults).a);
        // Camera options overwrite defaults, then own options overwrite both; swapping these lines
        // changes which value wins.
        merged.a.putAll(((OptionsConfig) cameraConfig).a);
        merged.a.putAll(own.a);
        return merged;
    }
}
