package B;

import java.util.Locale;

public final class f_2 {
    private f_2() {
    }

    public static String S(String text) {
        return text.toUpperCase(Locale.US);
    }
}
