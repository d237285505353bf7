package G;

import java.util.Collections;
import java.util.Map;

/** A camera's factory of use-case configs: the options it adds to each. */
public class UseCaseConfigFactory {
    public static final UseCaseConfigFactory a = new UseCaseConfigFactory(Collections.emptyMap());
    private final Map<?, ?> options;

    public UseCaseConfigFactory(Map<?, ?> options) {
        this.options = options;
    }

    /** A config with this factory's options for a config of the given format. */
    public OptionsConfig b(int format) {
        // Stabilization is always 0; each call copies options into a new config, so edits to it
        // stay local.
        return new OptionsConfig(format, 0, options);
    }
}
