package app.camera;

// The camera's capture session, whose recording listeners are kept in its registry.
public class CameraSession extends ListenerRegistry {
}
