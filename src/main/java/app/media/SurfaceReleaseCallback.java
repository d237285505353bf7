package app.media;

import app.bridge.FrameInfo;
import app.bridge.PreviewSurface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.function.Consumer;

// Releases the texture and surface once the preview surface is done with them.
public final class SurfaceReleaseCallback implements Consumer {
    public final PreviewController owner;
    public final PreviewSurface preview;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaseCallback(PreviewController owner, PreviewSurface preview, SurfaceTexture texture, Surface surface) {
        this.owner = owner;
        this.preview = preview;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object info) {
        FrameInfo frameInfo = (FrameInfo) info;
        owner.getClass();
        // The pending fields are cleared under the preview lock so other readers never see a
        // half-cleared pair; a refused surface leaves the served one's record alone.
        synchronized (preview.lock) {
            if (preview.pendingSurface == surface) {
                preview.pendingSurface = null;
                preview.pendingTexture = null;
            }
        }
        // The listener is removed before release so no frame callback reaches a released texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // Balances the increment made when the surface was provided; resources are released after
        // the count drops.
        owner.pendingCount--;
        owner.releaseResources();
    }
}
