package app.camerax;

/** A camera-control object created for Dart, bound to its host API. */
public class ControllerAction {
    public final CameraApiHandler handler;

    /**
     * Through the handler this object reaches its registrar's controller and context.
     */
    public ControllerAction(CameraApiHandler handler) {
        this.handler = handler;
    }
}
