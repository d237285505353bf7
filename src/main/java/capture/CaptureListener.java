package capture;

/** The capture pipeline's callback for one request. */
public class CaptureListener {
    /**
     * Fixed for the listener's life, so one listener serves one request.
     */
    public final RequestProcessor processor;

    public CaptureListener(RequestProcessor processor) {
        this.processor = processor;
    }
}
