package G;

/** A camera config. */
public interface CameraConfig {
    /** Option key: the camera's use-case config factory (a G.UseCaseConfigFactory). */
    Object a = "camerax.core.camera.useCaseConfigFactory";

    Object b(Object option, Object fallback);
}
