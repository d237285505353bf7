package plugin;

import java.util.Arrays;
import java.util.Map;
import media.MediaChange;
import messaging.Messenger;

/** Routes media changes to plugins: an entry maps a plugin's channel name to the messenger it listens on. */
public final class PluginRouter {
    public static final String METHOD = "onMediaChanged";

    /**
     * The raw entry needs a String key and a Messenger value, or the casts throw. Arguments are
     * sent as [mediaId, reason].
     */
    public void dispatch(MediaChange change, Map.Entry entry) {
        ((Messenger) entry.getValue()).send((String) entry.getKey(), METHOD, Arrays.asList(change.mediaId, change.reason));
    }
}
