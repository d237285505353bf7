package app.audio;

import app.encoder.Store;
import app.logging.Logger;
import app.plugin.PluginHandler;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// An audio capture source that reads into the buffer store it is attached to. State codes:
// 1 CONFIGURED, 2 STARTED, 3 RELEASED.
public class AudioSource {
    /**
     * Starts at 1 (CONFIGURED). start() acts only in this state.
     */
    public int state = 1;
    public Store store;
    public final BufferQueue bufferQueue = new BufferQueue();
    public final AudioFlag stream;
    public volatile double amplitude;
    public boolean reading;
    // Where amplitudes and errors go: the callback runs on the executor.
    public java.util.concurrent.Executor executor;
    public app.plugin.RecorderErrorHandler errorHandler;
    // The audio stream (d) and the silence read instead while it cannot start (e); after a failed
    // start (o) at time p (ns), a new start is tried once f ns have passed.
    public Z.ReadableAudioStream d;
    public final Z.SilentStream e = new Z.SilentStream();
    public long f;
    public boolean o;
    public long p;
    // r: the read data is replaced by s (silence); u: timestamp (ns) of the last amplitude report;
    // v: 2 for 16-bit samples.
    public boolean r;
    public byte[] s;
    public long u;
    public int v;

    // While it reads, the next buffer of the attached store goes to a new reading callback, on the
    // source's executor.
    public void c() {
        if (reading) {
            // Copied to a local so the callback keeps this store even if attach later replaces it.
            Store provider = store;
            // Acquired on the calling thread. Only the handling runs on the executor.
            d0.InputBuffer buffer = provider.acquireBuffer();
            executor.execute(() -> new PluginHandler(provider, this, 0, false).onSuccess(buffer));
        }
    }

    // It reads the 16-bit stream that its flag releases, and retries a failed start every 3 s.
    public AudioSource(AudioFlag stream) {
        this.stream = stream;
        d = (Z.ReadableAudioStream) stream.stream;
        v = 2;
        // 3 s between start retries, kept in ns to compare with nanoTime differences.
        f = TimeUnit.SECONDS.toNanos(3);
    }

    // A configured source starts, and so does its stream; a stream that cannot start gives silence
    // until a retry succeeds. An attached store gets the first buffer asked of it.
    public void start() {
        if (state != 1) {
            return;
        }
        // The state changes before the stream starts, so a failed start still leaves the source
        // STARTED.
        setState(2);
        try {
            d.c();
        } catch (Z.AudioStreamException error) {
            Logger.error("AudioSource", "Unable to start AudioStream", error);
            // Silence keeps buffers flowing while the real stream cannot start. o and p record the
            // failure for the retry.
            e.c();
            o = true;
            p = System.nanoTime();
        }
        // Reading starts whether or not the real stream did.
        c();
    }

    // The source reads into the attached store; null detaches it. A store attached to a started
    // source gets its first buffer asked of it.
    public void attach(Store store) {
        this.store = store;
        // Reading follows the store: null stops it, and any store turns it back on.
        reading = store != null;
        // Only a started source asks for a buffer. A configured one waits for start().
        if (state == 2) {
            c();
        }
    }

    public void stopReading() {
        // Only the flag changes. A callback already queued on the executor still runs.
        reading = false;
    }

    public void setState(int state) {
        this.state = state;
    }

    // The queue of buffers the source fills; once closed it takes no more.
    public static final class BufferQueue {
        public final AtomicBoolean closed = new AtomicBoolean();
    }
}
