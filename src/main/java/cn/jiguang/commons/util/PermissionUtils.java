package cn.jiguang.commons.util;

import android.Manifest;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean hasLocationPermission() {
        // Either fine or coarse location is enough.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasPhoneStatePermission() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    private static boolean granted(String permission) {
        // checkSelfPermission needs API 23. ContextHolder must be set before this is called.
        return ContextHolder.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
