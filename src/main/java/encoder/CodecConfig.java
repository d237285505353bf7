package encoder;

import android.util.Size;
import pipeline.OutputConfig;
import pipeline.SurfaceCallback;

/**
 * A video encoder configuration. name: the mime type; surface: the resolution; encoder: the frame rate; input:
 * the timebase of the input; output: the profile it was resolved from (null when none); colorSpace: the color
 * format; flag: the key-frame interval in seconds.
 */
public final class CodecConfig {
    public final String name;
    public final Size surface;
    public final int encoder;
    public final SurfaceCallback input;
    public final OutputConfig output;
    public final DataSpace dataSpace;
    public final int bitrate;
    /**
     * profile is -1 when unset, and SessionHandler then leaves the profile to the codec.
     */
    public final int profile;
    public final int colorSpace;
    public final int flag;

    /**
     * The builder's fields are copied, so later changes to the builder do not alter a built
     * config.
     */
    CodecConfig(CodecConfigBuilder builder) {
        name = builder.name;
        surface = builder.surface;
        encoder = builder.encoder;
        input = builder.input;
        output = builder.output;
        dataSpace = builder.dataSpace;
        bitrate = builder.bitrate;
        profile = builder.profile;
        colorSpace = builder.colorSpace;
        flag = builder.flag;
    }
}
