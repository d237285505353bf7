package app.analytics;

import app.callback.MessageCallback;

// The reply route of a pigeon call: the reply goes to the callback as the given kind.
public final class ResultCallback {
    public final int kind;
    public final MessageCallback callback;

    /**
     * Both fixed at creation, so a route cannot be redirected later.
     */
    public ResultCallback(int kind, MessageCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
