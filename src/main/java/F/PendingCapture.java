package F;

import java.util.List;

/** A capture waiting for its image: capture id (i) and stage ids (j). */
public class PendingCapture {
    public final String i;
    public final List<Object> j;

    public PendingCapture(String captureId, List<Object> stageIds) {
        i = captureId;
        // Stage ids are held as given, not copied.
        j = stageIds;
    }
}
