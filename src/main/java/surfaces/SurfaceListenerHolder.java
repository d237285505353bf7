package surfaces;

import android.hardware.camera2.CameraCaptureSession;

/** Hands the capture session's events on to the listener of the session's owner. */
public final class SurfaceListenerHolder {
    /**
     * Owner's listener; events are handed on to it unchanged.
     */
    public final CameraCaptureSession.StateCallback listener;

    public SurfaceListenerHolder(CameraCaptureSession.StateCallback listener) {
        this.listener = listener;
    }
}
