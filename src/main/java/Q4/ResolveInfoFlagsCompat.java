package Q4;

import android.content.pm.PackageManager;

public final class ResolveInfoFlagsCompat {
    private ResolveInfoFlagsCompat() {
    }

    /** Flags for resolving the activities of an intent. */
    public static PackageManager.ResolveInfoFlags y() {
        // ResolveInfoFlags needs API 33; MATCH_DEFAULT_ONLY keeps only activities that accept the
        // default category.
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
