package U;

import G.M0_2;

/** An image's info: tags and timestamp. */
public class i_2 {
    public final M0_2 b;
    private final long timestamp;

    public i_2(Object cropRect, M0_2 tags, long timestamp) {
        b = tags;
        this.timestamp = timestamp;
    }

    public long d() {
        return timestamp;
    }
}
