package app.bridge;

public interface SurfaceReceiver {
    /**
     * Gets the preview surface request that is to be acted on.
     */
    void onSurface(PreviewSurface request);
}
