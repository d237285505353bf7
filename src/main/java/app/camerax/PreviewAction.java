package app.camerax;

/** A preview object created for Dart, bound to its host API. */
public class PreviewAction {
    public final SurfaceApiHandler handler;

    /**
     * Through the handler this object reaches the shared registrar's controller and context.
     */
    public PreviewAction(SurfaceApiHandler handler) {
        this.handler = handler;
    }
}
