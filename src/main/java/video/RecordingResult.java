package video;

/** What a finished recording reports. */
public final class RecordingResult {
}
