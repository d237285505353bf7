package u;

import android.util.Log;

public final class w_2 {
    private w_2() {
    }

    public static void h(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
