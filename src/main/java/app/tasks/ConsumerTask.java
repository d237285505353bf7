package app.tasks;

import app.bridge.PreviewSurface;
import app.media.PreviewController;

// A small task chosen by kind. 7: a preview surface request was cancelled, so its pending pair is
// dropped and the controller checks whether its resources can go.
public final class ConsumerTask implements Runnable {
    private final Object target;
    private final Object argument;
    private final int kind;

    public ConsumerTask(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                PreviewSurface preview = (PreviewSurface) argument;
                synchronized (preview.lock) {
                    preview.pendingSurface = null;
                    preview.pendingTexture = null;
                }
                ((PreviewController) target).releaseResources();
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
