package app.stream;

import android.graphics.Bitmap;

/** A camera frame and the format it is encoded in; timestamp in microseconds. */
public class Frame {
    public final Bitmap value;
    public final Bitmap.CompressFormat format;
    public final long timestamp;

    /**
     * The bitmap is kept as given; the format says how it is to be compressed.
     */
    public Frame(Bitmap value, Bitmap.CompressFormat format, long timestamp) {
        this.value = value;
        this.format = format;
        this.timestamp = timestamp;
    }
}
