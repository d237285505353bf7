package app.channel;

import app.plugin.PluginHandler;

public interface CallHandler {
    /**
     * Replies go through the reply handler rather than through a return value.
     */
    void handleCall(Object message, PluginHandler reply);
}
