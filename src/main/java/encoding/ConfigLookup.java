package encoding;

import bridge.DynamicRange;
import java.util.List;
import pipeline.OutputConfig;
import recorder.SessionConfig;

/** Picks the mime type of a recording and the first device profile of that mime type and bit depth. */
public final class ConfigLookup {
    static final String AVC = "video/avc";
    static final String HEVC = "video/hevc";

    private ConfigLookup() {
    }

    public static ConfigMatch find(DynamicRange range, SessionConfig spec, List<OutputConfig> profiles) {
        // An explicit mime wins. Otherwise a depth above 8 bits picks HEVC, and 8 bits picks AVC.
        String mime = spec.mime != null ? spec.mime : range.bitDepth > 8 ? HEVC : AVC;
        for (OutputConfig profile : profiles) {
            // Bit depth must match exactly, and the first match in list order is taken.
            if (profile.mime.equals(mime) && profile.bitDepth == range.bitDepth) {
                return new ConfigMatch(mime, profile);
            }
        }
        return new ConfigMatch(mime, null);
    }
}
