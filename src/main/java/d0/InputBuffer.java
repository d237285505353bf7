package d0;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/** An encoder input buffer; once submitted or cancelled (f) it is done. */
public class InputBuffer {
    public final AtomicBoolean f = new AtomicBoolean();
    public final ByteBuffer c;
    public long d;
    private final Queue<InputBuffer> queue;

    public InputBuffer(ByteBuffer buffer, Queue<InputBuffer> queue) {
        c = buffer;
        this.queue = queue;
    }

    /** Presentation time in us. */
    public void b(long presentationTimeUs) {
        d = presentationTimeUs;
    }

    /** Submits it to the encoder's queue. */
    public void c() {
        // f is set before queueing, so a consumer that polls the buffer already sees it as done.
        f.set(true);
        queue.add(this);
    }

    /** Cancels it. */
    public void a() {
        // This marks the buffer done without adding it to the queue.
        f.set(true);
    }
}
