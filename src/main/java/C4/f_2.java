package C4;

import java.nio.ByteBuffer;

/** Takes the encoded reply to a message. */
public interface f_2 {
    void a(ByteBuffer reply);
}
