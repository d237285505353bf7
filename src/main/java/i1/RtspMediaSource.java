package i1;

import java.util.function.Consumer;

/** An RTSP source's timeline values: duration (l), seekable (m), live (n), placeholder (o). */
public class RtspMediaSource {
    public long l;
    public boolean m;
    public boolean n;
    public boolean o = true;
    private final Consumer<RtspMediaSource> listener;

    public RtspMediaSource(Consumer<RtspMediaSource> listener) {
        this.listener = listener;
    }

    /** Publishes the timeline. */
    public void w() {
        // The listener receives this source itself and reads the current l, m, n and o.
        listener.accept(this);
    }
}
