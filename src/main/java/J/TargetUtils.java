package J;

import java.util.ArrayList;

public final class TargetUtils {
    private TargetUtils() {
    }

    /** The names of the target bits, joined by "|". */
    public static String u(int target) {
        ArrayList<String> names = new ArrayList<>();
        if ((target & 1) != 0) {
            names.add("PREVIEW");
        }
        if ((target & 2) != 0) {
            names.add("VIDEO_CAPTURE");
        }
        if ((target & 4) != 0) {
            names.add("IMAGE_CAPTURE");
        }
        // For example, 5 gives PREVIEW|IMAGE_CAPTURE; 0, or only other bits, gives an empty
        // string.
        return String.join("|", names);
    }
}
