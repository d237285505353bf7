package recorder;

/** Hears the audio stream's events: here, whether the system has silenced its recording. */
public interface AudioCallback {
    /**
     * silenced is true while the system mutes the recording.
     */
    void onSilenceChanged(boolean silenced);
}
