package audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;
import java.util.concurrent.Executor;
import recorder.AudioCallback;

/** Follows the recording configuration of the stream's session and reports a change of its silence state. */
public final class AudioStreamListener extends AudioManager.AudioRecordingCallback {
    private final AudioStream stream;
    /** Where the callback is delivered; set when the listener is registered. */
    public Executor executor;

    public AudioStreamListener(AudioStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == stream.sessionId) {
                boolean silenced = config.isClientSilenced();
                AudioCallback callback = stream.callback;
                // Only a change is reported: getAndSet stores the new state and returns the old
                // one, so a repeated state posts nothing.
                if (stream.silenced.getAndSet(silenced) != silenced) {
                    executor.execute(() -> callback.onSilenceChanged(silenced));
                }
                // Only the first configuration with the stream's session id counts; the rest of
                // the list is not read.
                return;
            }
        }
    }
}
