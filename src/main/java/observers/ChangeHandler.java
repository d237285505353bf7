package observers;

/** Puts each value of a source into the mediator (kind 0: the mediator's own value). */
public class ChangeHandler {
    private final MediatorData mediator;

    /**
     * kind is not stored; every handler forwards to the mediator.
     */
    public ChangeHandler(int kind, MediatorData mediator) {
        this.mediator = mediator;
    }

    public void onChanged(Object value) {
        mediator.setValue(value);
    }
}
