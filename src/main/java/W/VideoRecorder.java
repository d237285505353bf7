package W;

import Q.VideoEncoderSession;
import d0.Encoder;
import java.util.concurrent.Future;

/** The recorder's video side. */
public class VideoRecorder {
    /** The pending release of the video encoder. */
    public Future<?> Z;
    /** The video encoder. */
    public Encoder G_3;
    /** The latest video stream info. */
    public VideoEncoderSession d0;
    /** The surface the video encoder takes. */
    public Object a;
    /** Whether a video encoder is set up. */
    public boolean b;

    public static void q(Encoder encoder) {
        // Releases only the given encoder. The recorder's fields are left as they are.
        encoder.release();
    }

    /** Sets the encoder surface (null for none). */
    public void B(Object surface) {
        // Stores the reference only. Nothing is released or notified here.
        a = surface;
    }

    public void u(boolean encoderReady) {
        b = encoderReady;
    }
}
