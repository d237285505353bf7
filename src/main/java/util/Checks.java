package util;

public final class Checks {
    /**
     * Message comes first; a false expression throws IllegalStateException.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
