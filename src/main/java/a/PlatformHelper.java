package a;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Arrays;
import logging.Logs;

public final class PlatformHelper {
    private PlatformHelper() {
    }

    public static void y(String tag, String message) {
        Logs.debug(tag, message);
    }

    public static void p0(String tag, String message) {
        Logs.warn(tag, message);
    }

    public static void q0(String tag, String message, Throwable error) {
        Logs.error(tag, message, error);
    }

    /** The reply list for an error: code, message, details. */
    public static ArrayList<Object> r0(Q4.FlutterError error) {
        // Order matters: the receiver reads index 0 as the code, 1 as the message and 2 as the
        // details.
        return new ArrayList<>(Arrays.asList(error.a, error.getMessage(), error.b));
    }

    public static void W(Activity activity, String[] permissions, int requestCode) {
        // The result arrives later in the activity's onRequestPermissionsResult with the same
        // request code.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean l0(Activity activity, String permission) {
        // True when the user denied the permission before without choosing not to be asked again.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
