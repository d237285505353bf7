package L;

/** Info given to a wrapped image. */
public class CameraCaptureResultImageInfo {
    public final U.ImageInfo a;

    public CameraCaptureResultImageInfo(U.ImageInfo info) {
        a = info;
    }
}
