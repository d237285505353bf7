package app.encoder;

import app.camera.EventSource;
import app.event.Event;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

// An observable store: each observer gets its events on its own executor.
public class Store {
    public final Map<EventSource, Executor> map = new ConcurrentHashMap<>();
    // The current event, which a new observer gets first.
    public volatile Event event = new Event();
}
