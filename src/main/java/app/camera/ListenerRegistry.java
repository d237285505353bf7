package app.camera;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

// A registry of recording listeners: the configured callbacks and the set of active ones.
public class ListenerRegistry {
    public final Config config = new Config();
    /**
     * A set, so adding the same listener twice keeps one entry.
     */
    public final Set<Object> listeners = new HashSet<>();

    public static final class Config {
        /**
         * A list, so callbacks keep their order and may repeat.
         */
        public final ArrayList<Object> callbacks = new ArrayList<>();
    }
}
