package app.encoder;

import app.camera.EventSource;
import app.event.Event;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

// An observable store: each observer gets its events on its own executor. It hands out the encoder's
// input buffers, and a submitted one joins the queue that the encoder takes them from.
public class Store {
    private static final int BUFFER_SIZE = 4096;
    /**
     * A concurrent map, so observers can be added or removed while events are being sent.
     */
    public final Map<EventSource, Executor> map = new ConcurrentHashMap<>();
    // The current event, which a new observer gets first.
    public volatile Event event = new Event();
    public final Queue<d0.InputBuffer> submitted = new ConcurrentLinkedQueue<>();

    public d0.InputBuffer acquireBuffer() {
        // A new 4096-byte direct buffer in native byte order on each call; none is reused. It
        // carries the queue it joins once submitted.
        return new d0.InputBuffer(ByteBuffer.allocateDirect(BUFFER_SIZE).order(ByteOrder.nativeOrder()), submitted);
    }
}
