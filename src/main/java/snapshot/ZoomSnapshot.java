package snapshot;

import camera.ZoomState;

/** A zoom ratio as it was at one moment. */
public final class ZoomSnapshot {
    public final float ratio;

    public ZoomSnapshot(float ratio) {
        this.ratio = ratio;
    }

    public static ZoomSnapshot from(ZoomState state) {
        // Copies the ratio, so later state changes leave the snapshot as it was.
        return new ZoomSnapshot(state.ratio);
    }
}
