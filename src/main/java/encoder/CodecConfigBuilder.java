package encoder;

import android.util.Size;
import pipeline.OutputConfig;
import pipeline.SurfaceCallback;

/** Builds a CodecConfig; the fields mean what they mean there. */
public final class CodecConfigBuilder {
    /** The color format of a Surface input (MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface). */
    public static final int COLOR_FORMAT_SURFACE = 0x7F000789;

    public String name;
    public Size surface;
    public int encoder;
    public SurfaceCallback input;
    public OutputConfig output;
    public DataSpace dataSpace = DataSpace.DEFAULT;
    public int bitrate;
    /**
     * -1 means no profile; SessionHandler sets KEY_PROFILE only for other values.
     */
    public int profile = -1;
    public int colorSpace = COLOR_FORMAT_SURFACE;
    /**
     * One second between key frames unless set. DataSpace.DEFAULT leaves color to the codec.
     */
    public int flag = 1;

    public CodecConfig build() {
        return new CodecConfig(this);
    }
}
