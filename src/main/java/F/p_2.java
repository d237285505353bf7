package F;

import java.util.List;

/** A capture waiting for its image: capture id (i) and stage ids (j). */
public class p_2 {
    public final String i;
    public final List<Object> j;

    public p_2(String captureId, List<Object> stageIds) {
        i = captureId;
        j = stageIds;
    }
}
