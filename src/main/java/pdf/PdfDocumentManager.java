package pdf;

import android.content.Context;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The PDF viewer's back end: documents opened from bytes, kept by their document ID. */
public final class PdfDocumentManager {
    public final Context context;
    /**
     * Keyed by document ID; each entry keeps its descriptor open.
     */
    public final Map<String, PdfDocumentEntry> documents = new HashMap<>();

    public PdfDocumentManager(Context context) {
        this.context = context;
    }

    /** Opens a password-protected document; the load parameters need API 35. */
    public static PdfRenderer openEncrypted(ParcelFileDescriptor descriptor, String password) throws IOException {
        // LoadParams exist only from API 35, so callers must check the SDK level first.
        return new PdfRenderer(descriptor, new LoadParams.Builder().setPassword(password).build());
    }

    /** Deletes the temp file and closes the descriptor of a document that failed to open; either may be null. */
    public static void discard(File tempFile, ParcelFileDescriptor descriptor) {
        // Either argument may be null. The result of the delete is not checked.
        if (tempFile != null) {
            tempFile.delete();
        }
        // A close failure is swallowed, so discard never throws.
        try {
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException ignored) {
        }
    }
}
