package Q4;

import android.content.pm.PackageManager;

public final class b_2 {
    private b_2() {
    }

    /** Flags for resolving the activities of an intent. */
    public static PackageManager.ResolveInfoFlags y() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
