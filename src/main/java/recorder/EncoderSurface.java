package recorder;

import android.util.Range;

/** The video part of a recording spec: the bitrates (bit/s) the encoder may use. */
public final class EncoderSurface {
    /**
     * Bounds in bit/s; Range.clamp keeps values within them, bounds included.
     */
    public final Range<Integer> bitrate;

    public EncoderSurface(Range<Integer> bitrate) {
        this.bitrate = bitrate;
    }
}
