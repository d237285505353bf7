package pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

/** An open document: its renderer and the descriptor that stays open while it is rendered. */
public final class PdfDocumentEntry {
    public PdfRenderer renderer;
    /**
     * Must stay open as long as the renderer uses it.
     */
    public ParcelFileDescriptor descriptor;
}
