package G;

/** A preview use case's config. */
public interface PreviewConfig extends UseCaseConfig {
    /** Preview stabilization mode (2 = on). */
    int r();
}
