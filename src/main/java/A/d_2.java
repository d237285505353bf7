package A;

import app.media.CameraPreview;

/** Closes an output. */
public class d_2 implements Runnable {
    private final CameraPreview output;

    public d_2(int kind, CameraPreview output) {
        this.output = output;
    }

    @Override
    public void run() {
        output.close();
    }
}
