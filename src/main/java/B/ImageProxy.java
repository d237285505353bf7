package B;

/** An image. */
public interface ImageProxy {
    /**
     * Implementations may report a size other than the underlying buffer's.
     */
    int getWidth();

    int getHeight();

    /** Its info. */
    U.ImageInfo k();
}
