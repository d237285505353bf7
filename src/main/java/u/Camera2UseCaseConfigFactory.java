package u;

import G.OptionsConfig;
import java.util.Map;

/** Default options of every use-case config. */
public class Camera2UseCaseConfigFactory {
    private final Map<?, ?> options;

    public Camera2UseCaseConfigFactory(Map<?, ?> options) {
        this.options = options;
    }

    public OptionsConfig a(int format) {
        // Every config shares the same options map, and the second argument is always 0.
        return new OptionsConfig(format, 0, options);
    }
}
