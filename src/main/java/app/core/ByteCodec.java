package app.core;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

/** Encodes frames to bytes. */
public final class ByteCodec {
    public static byte[] encode(Bitmap value, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100; lossless formats such as PNG ignore the quality value.
        value.compress(format, 100, out);
        return out.toByteArray();
    }
}
