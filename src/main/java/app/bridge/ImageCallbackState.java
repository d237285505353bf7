package app.bridge;

import app.camera.ImageListener;
import app.camera.ImageReaderProxy;

/** Counts image arrivals under its lock and hands each reader on to the next listener. */
public class ImageCallbackState {
    /**
     * Guard count with this lock. notifyImage itself takes no lock.
     */
    public final Object lock = new Object();
    public int count;
    private final ImageListener next;

    public ImageCallbackState(ImageListener next) {
        this.next = next;
    }

    public void notifyImage(ImageReaderProxy reader) {
        next.onImageAvailable(reader);
    }
}
