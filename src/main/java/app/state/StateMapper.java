package app.state;

// Maps a state code (1 = the first state) to the 0-based index that the state switches use.
public final class StateMapper {
    private StateMapper() {
    }

    public static int ordinal(int state) {
        // For example, state 1 maps to 0 and state 3 to 2; there is no range check.
        return state - 1;
    }
}
