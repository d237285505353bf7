package app.camera;

import android.view.Surface;
import app.media.SurfaceHandle;

// A surface request that a recorder session waits on; its surface becomes the session's once it is applied.
public class PendingSurface extends SurfaceHandle {
    /**
     * Set once at construction; this is the surface the session takes once the request is applied.
     */
    public final Surface surface;

    public PendingSurface(Surface surface) {
        this.surface = surface;
    }
}
