package d0;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

/** A video encoder's capabilities. */
public class E_2 {
    private final MediaCodecInfo.VideoCapabilities capabilities;

    private E_2(MediaCodecInfo.VideoCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    /** The first encoder for the media type, or null when there is none. */
    public static E_2 a(String mediaType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mediaType)) {
                    return new E_2(info.getCapabilitiesForType(type).getVideoCapabilities());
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
