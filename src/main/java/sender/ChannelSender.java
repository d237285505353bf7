package sender;

import android.util.Log;
import channel.MessageChannel;

/** Sends a plugin's method calls from the UI thread; once the channel is closed, a call is only logged. */
public final class ChannelSender {
    static final String TAG = "ChannelSender";
    public final MessageChannel channel;

    public ChannelSender(MessageChannel channel) {
        this.channel = channel;
    }

    public void log(int level, String message) {
        // level is an android.util.Log priority such as Log.WARN; the tag is always ChannelSender.
        Log.println(level, TAG, message);
    }
}
