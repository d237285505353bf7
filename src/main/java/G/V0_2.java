package G;

import java.util.Collections;
import java.util.Map;

/** A camera's factory of use-case configs: the options it adds to each. */
public class V0_2 {
    public static final V0_2 a = new V0_2(Collections.emptyMap());
    private final Map<?, ?> options;

    public V0_2(Map<?, ?> options) {
        this.options = options;
    }

    /** A config with this factory's options for a config of the given format. */
    public OptionsConfig b(int format) {
        return new OptionsConfig(format, 0, options);
    }
}
