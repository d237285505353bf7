package plugin;

/** Identifies one work item. */
public class WorkId {
    /**
     * No equals is defined, so two ids compare by reference.
     */
    public final String id;

    public WorkId(String id) {
        this.id = id;
    }
}
