package B3;

public final class r_2 {
    private r_2() {
    }

    public static void d(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
