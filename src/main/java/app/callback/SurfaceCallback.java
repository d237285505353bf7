package app.callback;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import app.function.Consumer;
import app.render.SourceSession;

// Frees a source session's input texture and surface once their consumer gives them back.
public final class SurfaceCallback implements Consumer {
    private final SourceSession session;
    private final SurfaceTexture texture;
    private final Surface surface;

    public SurfaceCallback(SourceSession session, SurfaceTexture texture, Surface surface) {
        this.session = session;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object info) {
        // The listener is cleared before the release, so no frame callback reaches a released
        // texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // One fewer surface of the session is outstanding; each handed-out surface must come back
        // exactly once, or the count drifts.
        session.started--;
    }
}
