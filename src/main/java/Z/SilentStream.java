package Z;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

/** Silence, read while the real stream cannot start; a_5 tells whether it runs. */
public class SilentStream implements ReadableAudioStream {
    public final AtomicBoolean a_5 = new AtomicBoolean();

    @Override
    public void c() {
        a_5.set(true);
    }

    @Override
    public void a() {
        a_5.set(false);
    }

    /**
     * Fills the rest of the buffer with zeros, once their audio time (44.1 kHz, 16-bit, mono) has
     * passed, stamped then.
     */
    @Override
    public Packet read(ByteBuffer buffer) {
        int size = buffer.remaining();
        // 88,200 bytes a second is 44,100 samples of 2 bytes each, so 8,820 bytes take 100 ms. The
        // long arithmetic keeps the product from overflowing.
        long end = System.nanoTime() + size * 1_000_000_000L / 88_200;
        int position = buffer.position();
        // The position is restored so the caller reads the zeros as fresh data.
        buffer.put(new byte[size]).position(position);
        // Loops because parkNanos may return early. The loop ends only once the deadline has
        // passed.
        for (long left; (left = end - System.nanoTime()) > 0; ) {
            LockSupport.parkNanos(left);
        }
        return new Packet(size, System.nanoTime());
    }
}
