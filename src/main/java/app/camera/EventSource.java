package app.camera;

import app.event.Event;

// Observes a store: it gets the store's current event and each later one.
public interface EventSource {
    /**
     * Runs on the executor the store keeps for this observer.
     */
    void onEvent(Event event);
}
