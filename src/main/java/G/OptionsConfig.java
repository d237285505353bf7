package G;

import java.util.HashMap;
import java.util.Map;

/** A config backed by an option map. */
public class OptionsConfig implements PreviewConfig {
    public final HashMap<Object, Object> a = new HashMap<>();
    private final int format;
    private final int stabilization;

    public OptionsConfig(int format, int stabilization, Map<?, ?> options) {
        this.format = format;
        this.stabilization = stabilization;
        // Options are copied into a, so later changes to the given map do not show.
        a.putAll(options);
    }

    @Override
    public int q() {
        return format;
    }

    @Override
    public Object b(Object option, Object fallback) {
        // containsKey lets a stored null win over fallback.
        return a.containsKey(option) ? a.get(option) : fallback;
    }

    @Override
    public int r() {
        return stabilization;
    }
}
