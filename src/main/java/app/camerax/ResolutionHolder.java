package app.camerax;

import android.util.Size;

/** A requested preview resolution. */
public class ResolutionHolder {
    /**
     * Width and height in pixels, as android.util.Size holds them.
     */
    public final Size size;

    public ResolutionHolder(Size size) {
        this.size = size;
    }
}
