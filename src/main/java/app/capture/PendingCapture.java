package app.capture;

/** A capture request waiting for its image. */
public class PendingCapture {
    /**
     * The id that ties this request to its image or its failure.
     */
    public final String id;

    public PendingCapture(String id) {
        this.id = id;
    }
}
