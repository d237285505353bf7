package B3;

public final class CollectPreconditions {
    private CollectPreconditions() {
    }

    public static void d(int value, String name) {
        // Zero passes; only negatives throw.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
