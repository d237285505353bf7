package app.audio;

import app.logging.Logger;
import java.io.IOException;

// A task on an audio stream (kind 3): the stream is released.
public final class AudioTask implements Runnable {
    private final AudioFlag flag;

    public AudioTask(AudioFlag flag, int kind) {
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            flag.stream.close();
        } catch (IOException e) {
            // run() cannot throw IOException, so a failed close is only logged.
            Logger.error("AudioSource", "Unable to release the audio stream.", e);
        }
    }
}
