package fragments;

/** A view transition effect and the operation it animates. */
public class TransitionEffect {
    public final TransitionOperation operation;

    public TransitionEffect(TransitionOperation operation) {
        this.operation = operation;
    }
}
