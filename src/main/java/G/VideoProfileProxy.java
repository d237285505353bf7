package G;

import android.util.Size;

/** A video profile. */
public class VideoProfileProxy {
    public final int a;
    public final String b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    public final int j;

    /**
     * Field letters follow argument order: a is codec through j hdrFormat; a() builds the Size
     * from e and f.
     */
    public VideoProfileProxy(int codec, String mediaType, int bitrate, int frameRate, int width, int height, int profile,
            int bitDepth, int chromaSubsampling, int hdrFormat) {
        a = codec;
        b = mediaType;
        c = bitrate;
        d = frameRate;
        e = width;
        f = height;
        g = profile;
        h = bitDepth;
        i = chromaSubsampling;
        j = hdrFormat;
    }

    public Size a() {
        return new Size(e, f);
    }
}
