package Q;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/** A surface processor node: its outputs, its executor, and e once it is released. */
public class g_2 {
    public final AtomicBoolean e = new AtomicBoolean();
    public final List<p_2> a = new ArrayList<>();
    private final Executor executor;

    public g_2(Executor executor) {
        this.executor = executor;
    }

    /** Runs task on the node's executor, or onRejected when the executor refuses it. */
    public void b(Runnable task, Runnable onRejected) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }

    /** Takes an output to draw into. */
    public void c(p_2 output) {
        a.add(output);
    }
}
