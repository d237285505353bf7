package G;

import java.util.List;

/** A use case's configs with its attached (e) and active (f) flags. */
public class UseCaseAttachInfo {
    public final SessionConfig a;
    public final UseCaseConfig b;
    /**
     * e and f start false and are set by callers after construction.
     */
    public boolean e;
    public boolean f;

    public UseCaseAttachInfo(SessionConfig sessionConfig, UseCaseConfig useCaseConfig, StreamSpec streamSpec, List<Object> captureTypes) {
        a = sessionConfig;
        b = useCaseConfig;
    }
}
