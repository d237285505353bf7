package app.bridge;

/** An event waiting to be handed to its consumer. */
public final class PendingEvent {
}
