package C4;

import java.nio.ByteBuffer;

/** Takes the encoded reply to a message. */
public interface BinaryReply {
    /**
     * Takes a reply already encoded to bytes, not a decoded object.
     */
    void a(ByteBuffer reply);
}
