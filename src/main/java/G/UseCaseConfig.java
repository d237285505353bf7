package G;

/** A use case's config. */
public interface UseCaseConfig {
    /** Option key: target frame rate. */
    Object x = "camerax.core.useCase.targetFrameRate";
    /** Option key: target high-speed frame rate. */
    Object y = "camerax.core.useCase.targetHighSpeedFrameRate";

    /** Input image format. */
    int q();

    /** The option's value, or fallback when unset. */
    Object b(Object option, Object fallback);
}
