package capture;

import app.completion.AudioResultHandler;
import util.Checks;

/** One image-capture request in flight. */
public class RequestProcessor {
    public boolean aborted;
    /** Set once the image has been captured. */
    public final AudioResultHandler captureCompleter = new AudioResultHandler();
    public final ResultProcessor resultProcessor;
    private boolean complete;

    public RequestProcessor(ResultProcessor resultProcessor) {
        this.resultProcessor = resultProcessor;
    }

    public void markComplete() {
        // A second call fails the state check, so a request is marked complete only once.
        Checks.checkState("The callback can only complete once.", !complete);
        complete = true;
    }
}
