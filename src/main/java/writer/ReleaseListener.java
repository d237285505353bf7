package writer;

import android.media.ImageWriter;

public interface ReleaseListener {
    /**
     * Gets the writer whose image was released; task 25 may pass null.
     */
    void onImageReleased(ImageWriter writer);
}
