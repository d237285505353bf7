package observers;

import androidx.lifecycle.Observer;

/** The observer form of a ChangeHandler. */
public class ForwardingObserver implements Observer {
    private final ChangeHandler handler;

    public ForwardingObserver(ChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object value) {
        // Adds nothing of its own; the handler decides what the value does.
        handler.onChanged(value);
    }
}
