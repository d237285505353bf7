package app.provider;

// A request for one camera, by id.
public class CameraRequest {
    /**
     * Fixed at construction, so a request always names exactly one camera.
     */
    public final String cameraId;

    public CameraRequest(String cameraId) {
        this.cameraId = cameraId;
    }
}
