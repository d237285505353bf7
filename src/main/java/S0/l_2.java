package S0;

public final class l_2 {
    private l_2() {
    }

    public static void g(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
