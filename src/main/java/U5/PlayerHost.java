package U5;

import android.content.Context;
import messaging.Messenger;

/** What players share: the context and the messenger their events go to. */
public class PlayerHost {
    public final Context b;
    /**
     * Every player event is sent through this messenger by WrappedPlayer.h.
     */
    public final Messenger c;

    public PlayerHost(Context context, Messenger messenger) {
        b = context;
        c = messenger;
    }
}
