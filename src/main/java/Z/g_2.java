package Z;

import java.nio.ByteBuffer;

/** A stream of audio that fills buffers. */
public interface g_2 {
    /** Starts it. */
    void c() throws f_2;

    /** Stops it. */
    void a();

    Packet read(ByteBuffer buffer);
}
