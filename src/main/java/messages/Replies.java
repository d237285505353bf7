package messages;

import app.common.PigeonUtils;

/** Sends a result or an error to a pigeon reply. */
public final class Replies {
    /**
     * The callback always gets the wrapped form, never the bare value or error.
     */
    public static void replySuccess(Object result, ReplyCallback callback) {
        callback.reply(PigeonUtils.wrapResult(result));
    }

    public static void replyError(Throwable error, ReplyCallback callback) {
        callback.reply(PigeonUtils.wrapError(error));
    }
}
