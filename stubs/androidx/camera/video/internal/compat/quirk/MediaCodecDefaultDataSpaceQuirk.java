// Stand-in for the CameraX video quirk of the same name (the library is not here): on the devices it lists, a codec
// must not be left on its default (unspecified) data space.
package androidx.camera.video.internal.compat.quirk;

import android.os.Build;

public class MediaCodecDefaultDataSpaceQuirk {
    public static boolean load() {
        return "motorola".equalsIgnoreCase(Build.BRAND) && Build.MODEL.toLowerCase().startsWith("moto g");
    }
}
