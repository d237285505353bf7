// Stand-in for CameraX's quirk marker (androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk):
// a device that has it gets extra encoder profiles.
package androidx.camera.video.internal.compat.quirk;

public class ExtraSupportedQualityQuirk {
}
