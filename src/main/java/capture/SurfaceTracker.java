package capture;

import java.util.HashSet;

/** Items still being released; the removal that empties the set completes the completer. */
public class SurfaceTracker {
    /**
     * Hold this lock for releasing and completer together, so the emptying removal is seen only
     * once.
     */
    public final Object lock = new Object();
    public final HashSet<Object> releasing = new HashSet<>();
    public Object completer;
    public Object shutdownFuture;
}
