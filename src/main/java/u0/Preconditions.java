package u0;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Message comes first here, but the condition comes first in b.
     */
    public static void g(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * b throws IllegalArgumentException, while g throws IllegalStateException.
     */
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
