package capture;

import java.util.ArrayList;
import java.util.List;

/** The capture requests still being processed. */
public class RequestTracker {
    /**
     * A plain list: all access has to stay on one thread or under a lock.
     */
    public final List<RequestProcessor> processors = new ArrayList<>();
}
