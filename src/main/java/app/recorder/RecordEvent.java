package app.recorder;

// An event of a recording (start, status, finalize) given to the recorder's listener.
public class RecordEvent {
}
