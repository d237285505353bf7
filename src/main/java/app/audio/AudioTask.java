package app.audio;

import app.logging.Logger;
import java.io.IOException;

// A task on an audio stream, chosen by kind. 3: the stream is released.
public final class AudioTask implements Runnable {
    private final AudioFlag flag;
    private final int kind;

    public AudioTask(AudioFlag flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                try {
                    flag.stream.close();
                } catch (IOException e) {
                    Logger.error("AudioSource", "Unable to release the audio stream.", e);
                }
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
