// Stand-in for the CameraX video quirk of the same name (the library is not here): on the devices it lists, a codec
// whose input surface is gone must be stopped, not flushed.
package androidx.camera.video.internal.compat.quirk;

import android.os.Build;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
    public static boolean load() {
        return "motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL);
    }
}
