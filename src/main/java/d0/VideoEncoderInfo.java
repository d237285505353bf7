package d0;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

/** A video encoder's capabilities. */
public class VideoEncoderInfo {
    private final MediaCodecInfo.VideoCapabilities capabilities;

    private VideoEncoderInfo(MediaCodecInfo.VideoCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    /** The first encoder for the media type, or null when there is none. */
    public static VideoEncoderInfo a(String mediaType) {
        // Only regular codecs are listed, and the first encoder in list order is taken.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // Mime types compare case-insensitively, so "VIDEO/AVC" matches "video/avc".
                if (type.equalsIgnoreCase(mediaType)) {
                    return new VideoEncoderInfo(info.getCapabilitiesForType(type).getVideoCapabilities());
                }
            }
        }
        return null;
    }

    /** Supported bitrates. */
    public Range<Integer> c() {
        return capabilities.getBitrateRange();
    }
}
