package monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The capture requests still in flight, by their futures; one is dropped when its listener is done. */
public final class RequestMonitor {
    /**
     * Copy-on-write, so entries can be removed while others iterate over the list.
     */
    public final List<Object> pending = new CopyOnWriteArrayList<>();

    @Override
    public String toString() {
        return "RequestMonitor[" + pending.size() + " pending]";
    }
}
