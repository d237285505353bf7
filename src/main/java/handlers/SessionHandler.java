package handlers;

import android.media.MediaFormat;
import encoder.CodecConfig;

/** Makes the video encoder of a session: the media format its codec is configured with. */
public final class SessionHandler {
    public MediaFormat create(CodecConfig config) {
        MediaFormat format = MediaFormat.createVideoFormat(config.name, config.surface.getWidth(), config.surface.getHeight());
        // The default is COLOR_FormatSurface, which means input arrives through a Surface.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, config.colorSpace);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.encoder);
        // flag is the key-frame interval in seconds, and it is 1 unless set.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.flag);
        // -1 leaves the profile to the codec.
        if (config.profile != -1) {
            format.setInteger(MediaFormat.KEY_PROFILE, config.profile);
        }
        // An unspecified data space is left to the codec.
        if (config.dataSpace.standard != 0) {
            // All three color keys come from the same DataSpace and are set together.
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, config.dataSpace.standard);
            format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, config.dataSpace.transfer);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, config.dataSpace.range);
        }
        return format;
    }
}
