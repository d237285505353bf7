package Q;

import java.util.concurrent.atomic.AtomicBoolean;

/** A surface output of a processor node. */
public class p_2 {
    public final AtomicBoolean a = new AtomicBoolean();

    public void close() {
        a.set(true);
    }
}
