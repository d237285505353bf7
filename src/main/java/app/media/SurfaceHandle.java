package app.media;

import android.util.Log;
import app.bridge.ActionRunnable;
import app.bridge.BackgroundExecutor;
import app.bridge.CallbackDispatcher;
import app.common.PigeonUtils;
import app.completion.AudioResultHandler;
import concurrent.CompleterFuture;
import java.util.concurrent.atomic.AtomicInteger;

// The handle of a surface request, compared by identity to find the request still pending. Its
// termination future completes through result; the counts cover every handle made.
public class SurfaceHandle {
    /**
     * activeCount goes up once for each handle made here, and so does totalCount; the log below
     * shows both values right after this handle.
     */
    public static final AtomicInteger activeCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;
    public AudioResultHandler result;
    public final CompleterFuture terminationFuture;

    public SurfaceHandle() {
        // The future is made before the counts are logged, and its listener is added only after
        // the log line.
        terminationFuture = PigeonUtils.createFuture(new CallbackDispatcher(20, this));
        printCounts(activeCount.incrementAndGet(), totalCount.incrementAndGet(), "Surface created");
        // The creation stack trace is kept for the report of an unexpected termination.
        terminationFuture.addListener(new ActionRunnable(this, Log.getStackTraceString(new Exception()), 14),
                BackgroundExecutor.directExecutor());
    }

    /**
     * Takes the active count first but logs total first; used_surfaces is the active count.
     */
    public void printCounts(int active, int total, String event) {
        Log.d("DeferrableSurface", event + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + ")");
    }
}
