package u;

import G.OptionsConfig;
import java.util.Map;

/** Default options of every use-case config. */
public class S_2 {
    private final Map<?, ?> options;

    public S_2(Map<?, ?> options) {
        this.options = options;
    }

    public OptionsConfig a(int format) {
        return new OptionsConfig(format, 0, options);
    }
}
