package d0;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/** An encoder input buffer; once submitted or cancelled (f) it is done. */
public class r_2 {
    public final AtomicBoolean f = new AtomicBoolean();
    public final ByteBuffer c;
    public long d;
    private final Queue<r_2> queue;

    public r_2(ByteBuffer buffer, Queue<r_2> queue) {
        c = buffer;
        this.queue = queue;
    }

    /** Presentation time in us. */
    public void b(long presentationTimeUs) {
        d = presentationTimeUs;
    }

    /** Submits it to the encoder's queue. */
    public boolean c() {
        if (f.getAndSet(true)) {
            return false;
        }
        queue.add(this);
        return true;
    }

    public boolean a() {
        return !f.getAndSet(true);
    }
}
