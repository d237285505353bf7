package app.bridge;

/** A state change handed to its consumer. */
public final class StateEvent {
}
