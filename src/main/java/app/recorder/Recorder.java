package app.recorder;

// The recorder; it keeps the latest amplitude reported by its audio source.
public class Recorder {
    /**
     * Volatile, so readers on other threads see the latest amplitude written.
     */
    public volatile double audioAmplitude;
}
