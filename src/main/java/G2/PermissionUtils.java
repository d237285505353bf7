package G2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import androidx.work.impl.WorkDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * The manifest permissions behind a permission id that this app declares: null when the id
     * needs no Android permission, empty when none of them is declared.
     */
    public static List<String> B(Context context, int permission) {
        String[] names;
        switch (permission) {
            case 0:
            case 37:
                names = new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                break;
            case 1:
                names = new String[] {Manifest.permission.CAMERA};
                break;
            case 3:
            case 4:
            case 5:
                names = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                break;
            case 7:
            case 14:
                names = new String[] {Manifest.permission.RECORD_AUDIO};
                break;
            case 8:
                names = new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
                break;
            case 16:
                names = new String[] {Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS};
                break;
            case 17:
                names = new String[] {Manifest.permission.POST_NOTIFICATIONS};
                break;
            case 22:
                names = new String[] {Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                break;
            case 23:
                names = new String[] {Manifest.permission.SYSTEM_ALERT_WINDOW};
                break;
            case 24:
                names = new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES};
                break;
            case 27:
                names = new String[] {Manifest.permission.ACCESS_NOTIFICATION_POLICY};
                break;
            case 34:
                names = new String[] {Manifest.permission.SCHEDULE_EXACT_ALARM};
                break;
            // Ids not listed, such as 2 or 6, need no Android permission; null tells callers so,
            // unlike an empty list.
            default:
                return null;
        }
        List<String> declared;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled; it is null when the
            // manifest declares none.
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            declared = requested == null ? new ArrayList<>() : Arrays.asList(requested);
        } catch (PackageManager.NameNotFoundException e) {
            declared = new ArrayList<>();
        }
        ArrayList<String> result = new ArrayList<>();
        // Keeps the order of names; for example, only ACCESS_FINE_LOCATION declared gives a
        // one-element list.
        for (String name : names) {
            if (declared.contains(name)) {
                result.add(name);
            }
        }
        return result;
    }

    /** Runs a bound query on the database. */
    public static Cursor L(WorkDatabase database, i2.RoomSQLiteQuery query, boolean copy) {
        // Selection arguments are null; the cursor factory hands each compiled program to query
        // before building the cursor.
        return database.getOpenHelper().getReadableDatabase().rawQueryWithFactory(
                (db, driver, table, program) -> {
                    query.a(program);
                    return new SQLiteCursor(driver, table, program);
                },
                query.b, null, null);
    }
}
