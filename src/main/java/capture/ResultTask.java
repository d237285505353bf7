package capture;

import android.graphics.Bitmap;
import app.bridge.CapturedImage;
import messages.Replies;
import plugin.OutputCallback;

/** Replies with one capture result: kind 0 an in-memory image (then closed), kind 1 a bitmap. */
public class ResultTask implements Runnable {
    private final ResultProcessor processor;
    private final Object result;
    private final int kind;

    public ResultTask(ResultProcessor processor, Object result, int kind) {
        this.processor = processor;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        OutputCallback callback = processor.outputCallback;
        if (kind == 0) {
            CapturedImage image = (CapturedImage) result;
            // The bytes are taken before closing, because the image is not read after close.
            byte[] bytes = image.bytes();
            image.close();
            Replies.replySuccess(bytes, callback.state);
        } else {
            // Kind 1 replies with the bitmap itself; it is not recycled here.
            Replies.replySuccess((Bitmap) result, callback.state);
        }
    }
}
