package app.bridge;

/** A captured image held in memory until it is saved or closed. */
public class CapturedImage {
    private byte[] data;

    public CapturedImage(byte[] data) {
        this.data = data;
    }

    public byte[] bytes() {
        return data;
    }

    public void close() {
        // After close, bytes() returns null.
        data = null;
    }
}
