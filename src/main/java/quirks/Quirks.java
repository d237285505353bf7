package quirks;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import java.util.ArrayList;
import java.util.List;

/** The device quirks: workarounds that apply to the device the app runs on. */
public final class Quirks {
    public static final Quirks registry = new Quirks();

    /** The quirk of the given type if this device has it, else null. */
    public <T> T find(Class<T> type) {
        // Checks the device on every call; nothing is cached between lookups.
        for (Object quirk : load()) {
            if (type.isInstance(quirk)) {
                // The first match wins, so the order in load() matters when types overlap.
                return type.cast(quirk);
            }
        }
        // Null means the device needs no such workaround.
        return null;
    }

    private static List<Object> load() {
        List<Object> quirks = new ArrayList<>();
        if (MediaCodecDefaultDataSpaceQuirk.load()) {
            quirks.add(new MediaCodecDefaultDataSpaceQuirk());
        }
        if (StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.load()) {
            quirks.add(new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        }
        return quirks;
    }
}
