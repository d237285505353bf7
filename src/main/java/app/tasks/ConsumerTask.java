package app.tasks;

import app.bridge.PreviewSurface;
import app.media.PreviewController;

// A small task (kind 7): a preview surface request was cancelled, so its pending pair is dropped and
// the controller checks whether its resources can go.
public final class ConsumerTask implements Runnable {
    private final Object target;
    private final Object argument;

    public ConsumerTask(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        PreviewSurface preview = (PreviewSurface) argument;
        // Both fields are cleared together under the preview's lock, so a reader holding it never
        // sees one without the other; the release comes after the lock is left.
        synchronized (preview.lock) {
            preview.pendingSurface = null;
            preview.pendingTexture = null;
        }
        ((PreviewController) target).releaseResources();
    }
}
