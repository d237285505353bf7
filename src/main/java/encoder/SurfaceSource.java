package encoder;

import android.view.Surface;

/** The input of an encoder fed through a Surface rather than through buffers. */
public final class SurfaceSource {
    public final Surface surface;

    /**
     * Wraps the Surface as given; this class never releases it.
     */
    public SurfaceSource(Surface surface) {
        this.surface = surface;
    }
}
