package i1;

import java.util.ArrayList;
import java.util.List;

/** An RTSP media period: load callback (c), track loads (e), listener (g, owner: i1.RtspMediaSource) and data-channel factory (h). */
public class RtspMediaPeriod {
    public final Object c;
    /**
     * e starts empty and is final, so callers fill this same list.
     */
    public final List<Object> e = new ArrayList<>();
    public final Listener g;
    public final Object h;

    public RtspMediaPeriod(Object callback, Listener listener, Object channelFactory) {
        c = callback;
        g = listener;
        h = channelFactory;
    }
}
