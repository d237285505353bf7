package cn.jiguang.commons.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TelephonyUtilsTest {
    private static ShadowTelephonyManager phone() {
        ShadowTelephonyManager tm = shadowOf(TelephonyUtils.getTelephonyManager());
        tm.setNetworkType(13);
        tm.setNetworkOperator("46000");
        tm.setNetworkOperatorName("CMCC");
        tm.setPhoneCount(2);
        tm.setAllCellInfo(List.of(CellInfoLteBuilder.newBuilder().build()));
        return tm;
    }

    @Test
    public void readsTheAppsTelephonyManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION);
        phone();
        assertEquals("4G", TelephonyUtils.getNetworkType());
        assertEquals("LTE", TelephonyUtils.getRadioType());
        // CDMA, 1xRTT and iDEN are 2G networks
        for (int type : new int[] {4, 7, 11}) {
            shadowOf(TelephonyUtils.getTelephonyManager()).setNetworkType(type);
            assertEquals("2G", TelephonyUtils.getNetworkType());
        }
        assertEquals("46000", TelephonyUtils.getNetworkOperator());
        assertEquals("CMCC", TelephonyUtils.getNetworkOperatorName());
        assertEquals(2, TelephonyUtils.getSimSlotCount());
        assertEquals(1, TelephonyUtils.getAllCellInfo().size());
        // device identifiers are refused from API 29 on
        assertEquals("", TelephonyUtils.getDefaultImei());
        assertEquals("", TelephonyUtils.getMeid());
        assertEquals(0, TelephonyUtils.getSimInfo().length());
    }

    @Test
    public void deniedPermissionsGiveDefaultsAndErrorCode() {
        shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        phone();
        assertEquals("Unknown", TelephonyUtils.getNetworkType());
        assertEquals("", TelephonyUtils.getRadioType());
        assertEquals(0, TelephonyUtils.getSimSlotCount());
        assertNull(TelephonyUtils.getAllCellInfo());
        assertEquals("code:3018", ShadowLog.getLogsForTag("ErrorReporter").get(0).msg);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        assertEquals(1, TelephonyUtils.getAllCellInfo().size());
    }

    @Test
    public void meidComesFromItsOwnGetterBeforeApi29() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        ShadowTelephonyManager tm = phone();
        tm.setImei("356938035643809");
        tm.setMeid("A1000049F3C1D2");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            assertEquals("A1000049F3C1D2", TelephonyUtils.getMeid());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
