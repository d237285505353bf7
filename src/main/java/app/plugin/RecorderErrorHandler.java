package app.plugin;

import app.consumer.ErrorConsumer;
import app.recorder.Recorder;
import work.StopToken;

// The recorder's callback for its audio source: errors go to the error consumer, amplitudes to the recorder.
public class RecorderErrorHandler {
    public final Recorder recorder;
    public final ErrorConsumer errorConsumer;

    public RecorderErrorHandler(Recorder recorder, ErrorConsumer errorConsumer) {
        this.recorder = recorder;
        this.errorConsumer = errorConsumer;
    }

    // Stops the work of the token for the reason given; the token's stopped future gets the reason.
    public void stop(StopToken token, int reason) {
        // Completes the token's future with the reason; the work itself is only told to stop here,
        // not stopped.
        token.stopped.set(reason);
    }
}
