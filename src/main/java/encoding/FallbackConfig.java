package encoding;

import android.util.Range;
import android.util.Size;
import bridge.DynamicRange;
import encoder.CodecConfigBuilder;
import encoder.DataSpace;
import pipeline.SurfaceCallback;
import recorder.EncoderSurface;
import util.ConfigSupplier;

/** Resolves the encoder config without a device profile: 30 fps, and a bitrate scaled from 14 Mbit/s at 720p. */
public final class FallbackConfig implements ConfigSupplier {
    static final int BASE_BITRATE = 14000000;
    static final int BASE_FRAME_RATE = 30;
    static final int BASE_WIDTH = 1280;
    static final int BASE_HEIGHT = 720;

    private final String name;
    private final SurfaceCallback callback;
    private final EncoderSurface surface;
    private final Size size;
    private final DynamicRange config;
    private final Range<Integer> range;

    public FallbackConfig(String name, SurfaceCallback callback, EncoderSurface surface, Size size, DynamicRange config,
            Range<Integer> range) {
        this.name = name;
        this.callback = callback;
        this.surface = surface;
        this.size = size;
        this.config = config;
        this.range = range;
    }

    @Override
    public Object get() {
        int frameRate = ConfigSupplier.frameRate(range, BASE_FRAME_RATE);
        CodecConfigBuilder builder = new CodecConfigBuilder();
        builder.name = name;
        builder.input = callback;
        builder.surface = size;
        // In CodecConfig, the encoder field holds the frame rate.
        builder.encoder = frameRate;
        // Each value is passed with its base: bit depth against 8, frame rate against 30, and
        // width and height against 1280x720. surface.bitrate is passed last.
        builder.bitrate = ConfigSupplier.bitrate(BASE_BITRATE, config.bitDepth, 8, frameRate, BASE_FRAME_RATE,
                size.getWidth(), BASE_WIDTH, size.getHeight(), BASE_HEIGHT, surface.bitrate);
        // A depth above 8 bits gets the HLG data space. 8-bit output leaves color to the codec, so
        // SessionHandler sets no color keys.
        builder.dataSpace = config.bitDepth > 8 ? DataSpace.HLG : DataSpace.DEFAULT;
        return builder.build();
    }
}
