package Z;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** Silence, read while the real stream cannot start; a_5 tells whether it runs. */
public class SilentStream implements g_2 {
    public final AtomicBoolean a_5 = new AtomicBoolean();

    @Override
    public void c() {
        a_5.set(true);
    }

    @Override
    public void a() {
        a_5.set(false);
    }

    /** Fills the rest of the buffer with zeros, stamped now. */
    @Override
    public Packet read(ByteBuffer buffer) {
        int size = buffer.remaining();
        int position = buffer.position();
        buffer.put(new byte[size]).position(position);
        return new Packet(size, System.nanoTime());
    }
}
