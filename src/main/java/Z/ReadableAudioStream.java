package Z;

import java.nio.ByteBuffer;

/** A stream of audio that fills buffers. */
public interface ReadableAudioStream {
    /** Starts it. */
    void c() throws AudioStreamException;

    /** Stops it. */
    void a();

    /**
     * Returns what it wrote as a Packet: the byte count and a timestamp in ns.
     */
    Packet read(ByteBuffer buffer);
}
