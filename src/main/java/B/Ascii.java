package B;

import java.util.Locale;

public final class Ascii {
    private Ascii() {
    }

    public static String S(String text) {
        // Locale.US keeps the mapping independent of the device locale, such as the Turkish dotted
        // i.
        return text.toUpperCase(Locale.US);
    }
}
