package audiocompat;

import android.content.Context;
import android.media.AudioManager;
import audio.AudioStreamListener;
import executors.SequentialExecutor;

/** Registers audio stream listeners for recording configuration changes (API 29 and later). */
public final class AudioManagerHelper {
    private AudioManagerHelper() {
    }

    /** The system calls the listener on the main thread; the listener hands each change on to the executor. */
    public static void register(Context context, SequentialExecutor executor, AudioStreamListener listener) {
        // Set before registering, because the listener posts through this executor on the first
        // change it sees.
        listener.executor = executor;
        context.getSystemService(AudioManager.class).registerAudioRecordingCallback(listener, null);
    }

    public static void unregister(Context context, AudioStreamListener listener) {
        context.getSystemService(AudioManager.class).unregisterAudioRecordingCallback(listener);
    }
}
