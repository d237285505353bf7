package app.collections;

import java.util.Arrays;
import java.util.List;

// Builds the argument lists of pigeon messages.
public final class Codec {
    private Codec() {
    }

    public static List listOf(Object[] values) {
        // The list is backed by the array: its size is fixed, and writes show in both.
        return Arrays.asList(values);
    }
}
