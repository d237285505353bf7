package camera;

/** A result that is already there: its state holds the value. */
public class ImmediateResult {
    /**
     * Set at construction and never replaced.
     */
    public final ValueWrapper state;

    public ImmediateResult(ValueWrapper state) {
        this.state = state;
    }
}
