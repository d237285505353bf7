package app.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import app.concurrent.ExecutorHolder;
import app.media.CameraPreview;
import java.util.HashMap;
import java.util.Map;

// A GL source processor with a front and a back texture. It hands out input surfaces, counts them,
// and keeps each preview's output surface.
public class SourceSession implements SurfaceTexture.OnFrameAvailableListener {
    public int started;
    // While active, tasks posted to it run; otherwise their fallback runs.
    public volatile boolean active = true;
    public final SourceConfig config;
    public final ExecutorHolder executor;
    public final Handler handler;
    /**
     * Both textures are null until they are created.
     */
    public SurfaceTexture frontTexture;
    public SurfaceTexture backTexture;
    /**
     * One output surface per preview; putting a preview again replaces its surface.
     */
    public final Map<CameraPreview, Surface> surfaces = new HashMap<>();

    public SourceSession(SourceConfig config, ExecutorHolder executor, Handler handler) {
        this.config = config;
        this.executor = executor;
        this.handler = handler;
    }

    /**
     * SurfaceTexture.updateTexImage works only on the thread whose GL context owns the texture, so
     * this callback must arrive on that thread.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Latches the new frame into the back texture.
        texture.updateTexImage();
    }
}
