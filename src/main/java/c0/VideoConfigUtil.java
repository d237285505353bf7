package c0;

import android.util.Range;

public final class VideoConfigUtil {
    private VideoConfigUtil() {
    }

    /** Scales a bitrate by bit depth, frame rate, width and height, then clamps it to the range. */
    public static int d(int bitrate, int srcBitDepth, int dstBitDepth, int srcFrameRate, int dstFrameRate,
            int dstWidth, int srcWidth, int dstHeight, int srcHeight, Range<Integer> range) {
        // Example: 10 000 000 going from 8 to 10 bits and from 30 to 60 fps at the same size gives
        // 10e6 × 1.25 × 2 = 25 000 000 before clamping. The cast truncates any fraction.
        double scaled = bitrate * ((double) dstBitDepth / srcBitDepth) * ((double) dstFrameRate / srcFrameRate)
                * ((double) dstWidth / srcWidth) * ((double) dstHeight / srcHeight);
        return range.clamp((int) scaled);
    }
}
