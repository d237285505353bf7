package builders;

import android.util.Range;
import android.util.Size;
import bridge.DynamicRange;
import encoder.CodecConfigBuilder;
import encoder.DataSpace;
import pipeline.OutputConfig;
import pipeline.SurfaceCallback;
import recorder.EncoderSurface;
import util.ConfigSupplier;

/** Resolves the encoder config from a matching device profile: its frame rate, bitrate and codec profile. */
public final class ConfigBuilder implements ConfigSupplier {
    public String name;
    public SurfaceCallback callback;
    public EncoderSurface surface;
    public Size size;
    public OutputConfig output;
    public DynamicRange config;
    public Range<Integer> range;

    @Override
    public Object get() {
        // Resolved first, because the bitrate scaling below needs the chosen frame rate.
        int frameRate = ConfigSupplier.frameRate(range, output.frameRate);
        CodecConfigBuilder builder = new CodecConfigBuilder();
        builder.name = name;
        builder.input = callback;
        builder.surface = size;
        builder.encoder = frameRate;
        // Each value is paired with the profile's own, in the order bit depth, frame rate, width,
        // height, so the profile's bitrate can be scaled to the request.
        builder.bitrate = ConfigSupplier.bitrate(output.bitrate, config.bitDepth, output.bitDepth, frameRate, output.frameRate,
                size.getWidth(), output.width, size.getHeight(), output.height, surface.bitrate);
        builder.profile = output.profile;
        builder.output = output;
        // More than 8 bits per sample means HDR, encoded in the HLG data space; 8 or fewer uses
        // the default.
        builder.dataSpace = config.bitDepth > 8 ? DataSpace.HLG : DataSpace.DEFAULT;
        return builder.build();
    }
}
