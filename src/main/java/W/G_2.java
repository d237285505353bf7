package W;

import Q.i_2;
import d0.l_2;
import java.util.concurrent.Future;

/** The recorder's video side. */
public class G_2 {
    /** The pending release of the video encoder. */
    public Future<?> Z;
    /** The video encoder. */
    public l_2 G_3;
    /** The latest video stream info. */
    public i_2 d0;
    /** The surface the video encoder takes. */
    public Object a;
    /** Whether a video encoder is set up. */
    public boolean b;

    public static void q(l_2 encoder) {
        encoder.release();
    }

    /** Sets the encoder surface (null for none). */
    public void B(Object surface) {
        a = surface;
    }

    public void u(boolean encoderReady) {
        b = encoderReady;
    }
}
