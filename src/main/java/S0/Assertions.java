package S0;

public final class Assertions {
    private Assertions() {
    }

    public static void g(boolean condition) {
        if (!condition) {
            // Thrown with no message, so only the stack trace shows which check failed.
            throw new IllegalStateException();
        }
    }
}
