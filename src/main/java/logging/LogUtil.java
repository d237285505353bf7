package logging;

import android.util.Log;

public final class LogUtil {
    public static void log(String tag, String message) {
        // Every message goes out at error priority.
        Log.e(tag, message);
    }
}
