package util;

import android.util.Range;

/** Supplies a video encoder config; the helpers resolve its frame rate and bitrate. */
public interface ConfigSupplier {
    Object get();

    /** The frame rate asked for, when it lies within the expected range (null: any), else the range's upper end. */
    static int frameRate(Range<Integer> expected, int wanted) {
        // With expected [15, 30], wanted 60 gives 30 and wanted 24 gives 24.
        return expected == null || expected.contains(wanted) ? wanted : expected.getUpper();
    }

    /** A base bitrate scaled from the base's bit depth, frame rate and size to the target's, then clamped. */
    static int bitrate(int base, int bitDepth, int baseBitDepth, int frameRate, int baseFrameRate, int width, int baseWidth,
            int height, int baseHeight, Range<Integer> allowed) {
        // Done in double so the products cannot overflow int. Base 10,000,000 at 30 fps scaled to
        // 60 fps, all else equal, gives 20,000,000.
        double scaled = (double) base * bitDepth / baseBitDepth * frameRate / baseFrameRate * width / baseWidth * height / baseHeight;
        // The cast truncates toward zero before the clamp.
        return allowed.clamp((int) scaled);
    }
}
