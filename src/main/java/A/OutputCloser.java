package A;

import app.media.CameraPreview;

/** Closes an output. */
public class OutputCloser implements Runnable {
    private final CameraPreview output;

    public OutputCloser(int kind, CameraPreview output) {
        this.output = output;
    }

    @Override
    public void run() {
        output.close();
    }
}
