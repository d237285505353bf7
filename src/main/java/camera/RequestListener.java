package camera;

/** Listens for one capture request; the request monitor drops the request's future once it is done. */
public final class RequestListener {
    public final int requestId;

    public RequestListener(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        // The id alone tells listeners apart in the text form.
        return "RequestListener#" + requestId;
    }
}
