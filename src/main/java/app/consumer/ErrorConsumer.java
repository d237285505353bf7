package app.consumer;

import app.completion.AudioResultHandler;
import app.function.Consumer;
import app.media.CameraPreview;
import app.media.PreviewController;
import app.render.SourceSession;

// A consumer chosen by kind. 2: a preview's output closed, so its surface leaves the preview controller.
// 3: a preview's output closed, so its surface leaves the source session.
// Any other kind: an error fails the result handler that is the target.
public final class ErrorConsumer implements Consumer {
    private final Object target;
    private final Object argument;
    private final int kind;

    public ErrorConsumer(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2: {
                PreviewController controller = (PreviewController) target;
                CameraPreview preview = (CameraPreview) argument;
                // The inner remove takes the preview's surface out of the map and returns it; the
                // outer remove then drops that surface from the session's outputs.
                controller.session.outputs.remove(controller.outputSurfaces.remove(preview));
                return;
            }
            case 3: {
                SourceSession session = (SourceSession) target;
                // The same two steps, applied to the source session's surface map and its config
                // outputs.
                session.config.outputs.remove(session.surfaces.remove((CameraPreview) argument));
                return;
            }
            // Any other kind takes the target as a result handler and the value as a Throwable, or
            // the cast throws.
            default:
                ((AudioResultHandler) target).setException((Throwable) value);
        }
    }
}
