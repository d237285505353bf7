package app.event;

// A state change that a store hands to its observers.
public class Event {
}
