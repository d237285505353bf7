package fragments;

import android.view.View;

/** A view transition effect and the operation it animates. */
public class TransitionEffect {
    public final TransitionOperation operation;
    public final View view;

    /**
     * operation and view are final, so they are never replaced.
     */
    public TransitionEffect(TransitionOperation operation, View view) {
        this.operation = operation;
        this.view = view;
    }
}
