package app.task;

import android.content.Context;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** Reads the emoji font from its provider on the executor that is handed to it under the lock. */
public final class FontMetadataLoader {
    final Object lock = new Object();
    Executor executor;
    private final Context context;
    private final Uri font;

    public FontMetadataLoader(Context context, Uri font) {
        this.context = context;
        this.font = font;
    }

    void load(FontLoadCallback callback) {
        Executor target;
        // The executor is read under the lock but used outside it, so a long load never holds the
        // lock.
        synchronized (lock) {
            target = executor;
        }
        // A null executor throws here, on the caller's thread, before any load starts.
        target.execute(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(font)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in chunks of 8192 bytes until read returns -1 at the end of the stream.
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    out.write(chunk, 0, n);
                }
                callback.onLoaded(ByteBuffer.wrap(out.toByteArray()));
            } catch (Throwable t) {
                // Any failure, including a null stream from the resolver, goes to onFailed.
                callback.onFailed(t);
            }
        });
    }
}
