package queue;

/** A job the processor runs, with the id of the work spec it was started from. */
public final class JobEntry {
    /**
     * A spec id like this one is what JobKeys.keyOf wraps.
     */
    public final String spec;

    public JobEntry(String spec) {
        this.spec = spec;
    }
}
