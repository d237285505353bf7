package camera;

import androidx.lifecycle.Observer;
import app.bridge.ActionRunnable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Hands each live-data value to its delegate on its executor while it is active. */
public class ActiveObserver implements Observer {
    /**
     * Starts as true, so a new observer is active at once.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final EventConsumer delegate;
    private final Executor executor;

    public ActiveObserver(EventConsumer delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onChanged(Object value) {
        executor.execute(new ActionRunnable(this, value, 17));
    }
}
