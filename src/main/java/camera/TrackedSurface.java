package camera;

/** Something a capture.SurfaceTracker waits on until it is released. */
public interface TrackedSurface {
}
