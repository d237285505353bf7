package app.camerax;

/** Host API for preview and surface objects. */
public class SurfaceApiHandler {
    public final ApiRegistrar dependencies;

    public SurfaceApiHandler(ApiRegistrar dependencies) {
        // This is the same registrar the camera host API gets, so both use one controller.
        this.dependencies = dependencies;
    }
}
