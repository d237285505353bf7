package B;

import G.D;
import G.OptionsConfig;
import G.S0_2;
import G.m_2;
import android.util.Size;

/** A use case: its current config (g) and, once attached, its stream spec (h). */
public class L0_2 {
    public S0_2 g;
    public m_2 h;

    public L0_2(S0_2 config) {
        g = config;
    }

    /** The attached resolution, or null before attachment. */
    public Size d() {
        return h == null ? null : h.a;
    }

    /** The config merged over the camera's and the defaults: own options win, then the camera's. */
    public S0_2 o(D cameraInfo, S0_2 cameraConfig, S0_2 defaults) {
        OptionsConfig own = (OptionsConfig) g;
        OptionsConfig merged = new OptionsConfig(own.q(), own.r(), ((OptionsConfig) defaults).a);
        merged.a.putAll(((OptionsConfig) cameraConfig).a);
        merged.a.putAll(own.a);
        return merged;
    }
}
