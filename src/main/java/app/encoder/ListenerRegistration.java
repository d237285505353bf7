package app.encoder;

// A listener's registration with an encoder.
public class ListenerRegistration {
}
