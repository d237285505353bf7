package D5;

import java.util.ArrayList;
import java.util.List;

/** The quirks of a device. */
public class Quirks {
    private final List<Object> quirks;

    public Quirks(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The quirks of the given class. */
    public List<Object> i(Class<?> type) {
        // Returns a new list each call, in stored order, and empty when nothing matches;
        // isInstance also matches subclasses.
        ArrayList<Object> found = new ArrayList<>();
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                found.add(quirk);
            }
        }
        return found;
    }
}
