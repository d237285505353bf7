package monitor;

/** Names of the video encoder session's state codes (1 = the first state). */
public final class StateNames {
    private static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    private StateNames() {
    }

    public static String nameOf(int state) {
        // Codes are 1-based, so 4 gives READY. Any code outside 1..5 gives the string "null".
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : "null";
    }
}
