package K4;

import java.nio.ByteBuffer;

/** Encodes a message. */
public interface MessageCodec {
    ByteBuffer a(Object message);
}
