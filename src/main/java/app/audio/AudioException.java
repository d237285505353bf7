package app.audio;

// An error of the audio source that the recorder reports to its user.
public class AudioException extends Exception {
    public AudioException(String message) {
        // Message only, with no cause, because it is shown to the recorder's user.
        super(message);
    }
}
