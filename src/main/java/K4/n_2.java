package K4;

import java.nio.ByteBuffer;

/** Encodes a message. */
public interface n_2 {
    ByteBuffer a(Object message);
}
