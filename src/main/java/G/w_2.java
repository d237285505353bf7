package G;

/** A camera config. */
public interface w_2 {
    /** Option key: the camera's use-case config factory (a G.V0_2). */
    Object a = "camerax.core.camera.useCaseConfigFactory";

    Object b(Object option, Object fallback);
}
