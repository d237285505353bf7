package app.recorder;

// A recording's entry in a camera session's listener registry.
public class RecordingRegistration {
}
