package app.audio;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Owns the audio stream: the executor it is released on and whether that release has started.
public class AudioFlag {
    /**
     * Atomic, so callers on different threads can claim the release once with compareAndSet.
     */
    public final AtomicBoolean released = new AtomicBoolean();
    public final Executor executor;
    public final Closeable stream;

    public AudioFlag(Executor executor, Closeable stream) {
        this.executor = executor;
        this.stream = stream;
    }
}
