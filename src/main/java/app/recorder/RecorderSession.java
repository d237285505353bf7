package app.recorder;

import android.view.Surface;
import app.camera.PendingSurface;

// The recorder's session: the surface it records from and the surface request it waits on.
public class RecorderSession {
    public Surface surface;
    public PendingSurface pendingSurface;

    public RecorderSession(PendingSurface pendingSurface) {
        this.pendingSurface = pendingSurface;
    }

    // The pending request is applied: its surface becomes the session's and nothing is pending any more.
    public void updateSurface() {
        // A request must be pending: pendingSurface is read before it is cleared, and a null one
        // throws here.
        setSurface(pendingSurface.surface);
        pendingSurface = null;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
