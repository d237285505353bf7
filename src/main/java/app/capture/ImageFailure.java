package app.capture;

/** Why the image for a capture request could not be had. */
public class ImageFailure {
    /**
     * The id of the capture request this failure belongs to.
     */
    public final String id;
    public final Throwable cause;

    public ImageFailure(String id, Throwable cause) {
        this.id = id;
        this.cause = cause;
    }
}
