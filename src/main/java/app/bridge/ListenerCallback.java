package app.bridge;

import app.media.CameraPreview;

// Hands a preview to a listener as a callback object.
public final class ListenerCallback {
    public final CameraPreview preview;

    public ListenerCallback(CameraPreview preview) {
        // The preview is held as given.
        this.preview = preview;
    }
}
