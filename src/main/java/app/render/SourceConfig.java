package app.render;

import android.view.Surface;
import app.graphics.ThreadUtil;
import bridge.DynamicRange;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// The GL renderer of a two-texture source: its thread, its front and back input textures, and the
// output surfaces it draws into.
public class SourceConfig {
    public final AtomicBoolean flag = new AtomicBoolean();
    public final Thread thread;
    public final int frontTextureId;
    public final int backTextureId;
    public final List<Surface> outputs = new ArrayList<>();

    public SourceConfig(Thread thread, int frontTextureId, int backTextureId) {
        this.thread = thread;
        this.frontTextureId = frontTextureId;
        this.backTextureId = backTextureId;
        // Set in the constructor, so a fresh config starts with its flag set.
        flag.set(true);
    }

    // The dynamic range it draws in; set on its own thread once it is initialized.
    public DynamicRange dynamicRange;

    public void init(DynamicRange range) {
        // Both checks come before dynamicRange is written, so a failed check leaves it unchanged.
        ThreadUtil.checkFlag(flag, true);
        ThreadUtil.checkThread(thread);
        dynamicRange = range;
    }

    public void registerSurface(Surface surface) {
        // Unlike init, this checks neither the flag nor the thread; a surface added twice is
        // listed twice.
        outputs.add(surface);
    }
}
