package cn.jiguang.commons.A;

// Names of the encoder's state codes (1 = CONFIGURED ... 9 = RELEASED), for messages.
public final class EncoderStateNames {
    private static final String[] NAMES = {
        "CONFIGURED", "STARTED", "PAUSED", "STOPPING", "PENDING_START", "PENDING_START_PAUSED",
        "PENDING_RELEASE", "ERROR", "RELEASED"
    };

    private EncoderStateNames() {
    }

    public static String u(int state) {
        // Codes start at 1, hence state - 1. Codes outside 1..9 come back as their number: 12
        // gives "12".
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : String.valueOf(state);
    }
}
