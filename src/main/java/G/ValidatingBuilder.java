package G;

import java.util.ArrayList;
import java.util.List;

/** Collects the session configs of use cases into one session. */
public class ValidatingBuilder {
    public final List<SessionConfig> b = new ArrayList<>();

    public void a(SessionConfig config) {
        // Kept in the order added, duplicates included.
        b.add(config);
    }
}
