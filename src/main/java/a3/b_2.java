package a3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import java.util.HashMap;
import java.util.List;

/** Permission state: the pending request, the current activity and the statuses collected so far. */
public class b_2 {
    private final Context context;
    public J4.h_2 b;
    public Activity c;
    public int d;
    public HashMap<Integer, Integer> e = new HashMap<>();

    public b_2(Context context) {
        this.context = context;
    }

    /** 1 when every manifest permission of the id is granted (or none is needed), else 0. */
    public int a(int permission) {
        List<String> names = G2.B_2.B(context, permission);
        if (names == null) {
            return 1;
        }
        if (names.isEmpty()) {
            return 0;
        }
        for (String name : names) {
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
        }
        return 1;
    }

    /** Whether both calendar permissions are declared, so they may be requested. */
    public boolean b() {
        List<String> names = G2.B_2.B(context, 37);
        return names.contains(Manifest.permission.READ_CALENDAR) && names.contains(Manifest.permission.WRITE_CALENDAR);
    }

    /** Opens the settings screen of a special permission; its result is awaited like a permission's. */
    public void c(int requestCode, String action) {
        Intent intent = new Intent(action);
        if (!Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS.equals(action)) {
            intent.setData(Uri.parse("package:" + c.getPackageName()));
        }
        d++;
        c.startActivityForResult(intent, requestCode);
    }
}
