package audio;

import android.content.Context;
import audiocompat.AudioManagerHelper;
import executors.Executor2;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;
import recorder.AudioCallback;

/** A recording audio stream of one audio session; its callback hears whether the system silences it. */
public final class AudioStream implements Closeable {
    public final AtomicBoolean started = new AtomicBoolean();
    public final Context context;
    public final int sessionId;
    public AudioCallback callback;
    public Executor2 executor;
    public AudioStreamListener listener;
    /** The silence state last reported to the callback. */
    final AtomicBoolean silenced = new AtomicBoolean();

    public AudioStream(Context context, int sessionId) {
        this.context = context;
        this.sessionId = sessionId;
    }

    /** Forgets the silence state reported before, so the next callback hears the state afresh. */
    public void reset() {
        silenced.set(false);
    }

    /** The stream no longer follows the recording configuration. */
    @Override
    public void close() {
        if (listener != null) {
            AudioManagerHelper.unregister(context, listener);
            listener = null;
        }
    }
}
