package jobs;

import plugin.WorkId;

/** Keys of jobs. */
public final class JobKeys {
    private JobKeys() {
    }

    /** The key a job's listeners know it by, from its spec id. */
    public static WorkId keyOf(String spec) {
        // Makes a new key on each call; the spec id is kept as given.
        return new WorkId(spec);
    }
}
