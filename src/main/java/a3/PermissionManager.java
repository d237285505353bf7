package a3;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import java.util.HashMap;
import java.util.List;

/** Permission state: the pending request, the current activity and the statuses collected so far. */
public class PermissionManager {
    private final Context context;
    public J4.PendingResult b;
    public Activity c;
    public int d;
    public HashMap<Integer, Integer> e = new HashMap<>();

    public PermissionManager(Context context) {
        this.context = context;
    }

    /** 1 when every manifest permission of the id is granted (or none is needed), else 0. */
    public int a(int permission) {
        List<String> names = G2.PermissionUtils.B(context, permission);
        // A null list counts as granted and an empty list as denied. The two must not be confused.
        if (names == null) {
            return 1;
        }
        if (names.isEmpty()) {
            return 0;
        }
        for (String name : names) {
            // One denied name denies the whole id.
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
        }
        return 1;
    }

    /** Whether both calendar permissions are declared, so they may be requested. */
    public boolean b() {
        List<String> names = G2.PermissionUtils.B(context, 37);
        // Both calendar names must be declared. One alone does not count.
        return names.contains(Manifest.permission.READ_CALENDAR) && names.contains(Manifest.permission.WRITE_CALENDAR);
    }

    /** Opens the settings screen of a special permission; its result is awaited like a permission's. */
    public void c(int requestCode, String action) {
        Intent intent = new Intent(action);
        if (!Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS.equals(action)) {
            // Needs the current activity c, which supplies the package name and starts the screen.
            intent.setData(Uri.parse("package:" + c.getPackageName()));
        }
        // Counted before the screen starts, so answer() waits until onActivityResult brings the
        // count back down.
        d++;
        c.startActivityForResult(intent, requestCode);
    }

    /** The runtime answer (code 24): each id asking for a name gets its status, granted 1 or denied 0. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // False tells the caller this result was not consumed here.
        if (requestCode != 24) {
            return false;
        }
        // grantResults is indexed in step with permissions.
        for (int i = 0; i < permissions.length; i++) {
            int status = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            // An id with several names is granted only when all of them are.
            for (int id = 0; id <= 37; id++) {
                // Scans every id from 0 to 37, so a name shared by several ids updates each of
                // them.
                List<String> names = G2.PermissionUtils.B(context, id);
                if (names != null && names.contains(permissions[i])) {
                    // With min, a status stays 0 once any name is denied: results 1 then 0 give 0.
                    e.merge(id, status, Math::min);
                }
            }
            // Each returned name settles one awaited answer.
            d--;
        }
        answer();
        return true;
    }

    /** A settings screen opened by c(...) is closed: its id gets the status it has now. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        int id;
        boolean granted;
        // The screen's result code is ignored. Each case asks the system for the current status
        // instead.
        switch (requestCode) {
            case 209:
                id = 16;
                granted = context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName());
                break;
            case 210:
                id = 22;
                granted = Environment.isExternalStorageManager();
                break;
            case 211:
                id = 23;
                granted = Settings.canDrawOverlays(context);
                break;
            case 212:
                id = 24;
                granted = context.getPackageManager().canRequestPackageInstalls();
                break;
            case 213:
                id = 27;
                granted = context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted();
                break;
            case 214:
                id = 34;
                granted = context.getSystemService(AlarmManager.class).canScheduleExactAlarms();
                break;
            default:
                return false;
        }
        // Overwrites any earlier status of the id rather than merging with it.
        e.put(id, granted ? 1 : 0);
        d--;
        answer();
        return true;
    }

    // Once no answer is awaited, the pending request gets the statuses and the next one may run.
    private void answer() {
        // Replies only when nothing is pending. b is cleared so the next request can take its
        // place.
        if (d == 0) {
            b.b.a(e);
            b = null;
        }
    }
}
