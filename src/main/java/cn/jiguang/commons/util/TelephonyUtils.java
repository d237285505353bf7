/*
 * Reads telephony facts for the device (IMEI, IMSI and MEID identifiers, SIM slot count, operator,
 * network and radio type, cell lists) through one lazily cached TelephonyManager. Lookups get that
 * manager from getTelephonyManager, usually through a gate. getManager requires phone-state
 * permission and, for identifiers, refuses from API 29 on; checkedManager requires location
 * permission instead. Exceptions inside the lookups are caught, logged or reported, and turned
 * into neutral results ("", "Unknown", 0 or null). getSimInfo combines getSimSlotCount with
 * per-slot getImei and getImsi calls, subject to two feature switches.
 */
package cn.jiguang.commons.util;

import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.commons.config.FeatureConfig;
import cn.jiguang.commons.diagnostics.ErrorReporter;
import cn.jiguang.commons.diagnostics.ReportUtils;
import cn.jiguang.commons.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TelephonyUtils {
    /**
     * Manager shared by every accessor. It is filled lazily by getTelephonyManager and never
     * reset, so later calls reuse the first non-null instance.
     */
    private static TelephonyManager telephonyManager = null;

    /**
     * Gate used only by getAllCellInfo. Unlike getManager, it needs location permission rather
     * than phone-state permission. It reports a distinct error code for a missing manager and for
     * a denied permission before returning null.
     */
    private static TelephonyManager checkedManager() {
        TelephonyManager telephonyManager2 = getTelephonyManager();
        if (telephonyManager2 == null) {
            Logger.warn("TelephonyUtils", "tm:null");
            ErrorReporter.getInstance().report(Integer.valueOf(3020));
            return null;
        } else if (PermissionUtils.hasLocationPermission()) {
            return telephonyManager2;
        } else {
            Logger.warn("TelephonyUtils", "perm:denied:location");
            ErrorReporter.getInstance().report(Integer.valueOf(3018));
            return null;
        }
    }

    public static String getDefaultImei() {
        // Slot 0 stands for the default SIM. The result follows getImei's gate, so it is "" from
        // API 29 on or without phone-state permission.
        return getImei(0);
    }

    public static String getDefaultImsi() {
        return getImsi(0);
    }

    public static String getMeid() {
        try {
            // From API 26 the MEID has its own getter; before, a CDMA phone's device ID is its MEID.
            TelephonyManager manager = getManager("meid", true);
            String meid = manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getMeid() : getDefaultImei();
            // Accepts only values whose trimmed length is 14, and returns the value untrimmed.
            // Example: a 15-character IMEI from the pre-26 fallback is rejected, so "" is
            // returned.
            if (isValidMeid(meid)) {
                return meid;
            }
            Logger.debug("TelephonyUtils", "meid:invalid");
            return "";
        } catch (Exception e) {
            ReportUtils.logError(e, new StringBuilder("meid:err:"), "TelephonyUtils");
            return "";
        }
    }

    public static String getNetworkType() {
        try {
            TelephonyManager telephonyManager2 = getTelephonyManager();
            if (telephonyManager2 == null) {
                Logger.warn("TelephonyUtils", "tm:null");
                return "Unknown";
            } else if (!PermissionUtils.hasPhoneStatePermission()) {
                Logger.warn("TelephonyUtils", "perm:denied:read_phone");
                return "Unknown";
            } else {
                // The raw platform code is bucketed by networkClass. Example: 13 becomes "4G" and
                // 8 becomes "3G".
                return networkClass(telephonyManager2.getNetworkType());
            }
        } catch (SecurityException e) {
            Logger.warn("TelephonyUtils", "net:err:security:" + e.getMessage());
            return "Unknown";
        } catch (Exception e2) {
            ReportUtils.logError(e2, new StringBuilder("net:err:"), "TelephonyUtils");
            return "Unknown";
        }
    }

    public static List getNeighboringCells() {
        // From API 31 on this returns null without touching the manager.
        if (Build.VERSION.SDK_INT >= 31) {
            return null;
        }
        try {
            TelephonyManager manager = getManager("ncell", false);
            if (manager == null) {
                return null;
            }
            // Invoked by name through ReflectUtils with no arguments. The untyped result is cast
            // straight to List, and a null result passes through as null.
            return (List) ReflectUtils.invokeMethod(manager, "getNeighboringCellInfo", null, null);
        } catch (SecurityException e) {
            Logger.warn("TelephonyUtils", "ncell:err:security:" + e.getMessage());
            return null;
        } catch (Exception e2) {
            ReportUtils.logError(e2, new StringBuilder("ncell:err:"), "TelephonyUtils");
            return null;
        }
    }

    public static String getNetworkOperator() {
        try {
            TelephonyManager telephonyManager2 = getTelephonyManager();
            if (telephonyManager2 == null) {
                Logger.warn("TelephonyUtils", "tm:null");
                return "";
            }
            // Operator lookups make no permission check. A null from the platform is normalised to
            // "".
            String networkOperator = telephonyManager2.getNetworkOperator();
            if (networkOperator != null) {
                return networkOperator;
            }
            return "";
        } catch (Exception e) {
            ReportUtils.logError(e, new StringBuilder("op:err:"), "TelephonyUtils");
            return "";
        }
    }

    public static String getNetworkOperatorName() {
        try {
            TelephonyManager telephonyManager2 = getTelephonyManager();
            if (telephonyManager2 == null) {
                Logger.warn("TelephonyUtils", "tm:null");
                return "";
            }
            // Same pattern as getNetworkOperator: null becomes "", and any exception is logged and
            // also gives "".
            String networkOperatorName = telephonyManager2.getNetworkOperatorName();
            if (networkOperatorName != null) {
                return networkOperatorName;
            }
            return "";
        } catch (Exception e) {
            ReportUtils.logError(e, new StringBuilder("op:name:err:"), "TelephonyUtils");
            return "";
        }
    }

    public static String getRadioType() {
        try {
            TelephonyManager telephonyManager2 = getTelephonyManager();
            if (telephonyManager2 == null) {
                Logger.warn("TelephonyUtils", "tm:null");
                return "";
            } else if (!PermissionUtils.hasPhoneStatePermission()) {
                Logger.warn("TelephonyUtils", "perm:denied:read_phone");
                return "";
            } else {
                // Uses the same platform code as getNetworkType, but radioTypeName maps it to a
                // technology family rather than a generation. Example: 8 gives "WCDMA" here, where
                // networkClass gives "3G".
                int networkType = telephonyManager2.getNetworkType();
                Logger.debug("TelephonyUtils", "radio:type:" + networkType);
                return radioTypeName(networkType);
            }
        } catch (SecurityException e) {
            Logger.warn("TelephonyUtils", "radio:err:security:" + e.getMessage());
            return "";
        } catch (Exception e2) {
            ReportUtils.logError(e2, new StringBuilder("radio:err:"), "TelephonyUtils");
            return "";
        }
    }

    public static JSONArray getSimInfo() {
        JSONArray jSONArray = new JSONArray();
        try {
            // The two feature switches decide which identifiers are collected. When both are off,
            // the loop is skipped and an empty array is returned.
            boolean imeiEnabled = FeatureConfig.getInstance().isEnabled(2004);
            boolean imsiEnabled = FeatureConfig.getInstance().isEnabled(2005);
            if (imeiEnabled || imsiEnabled) {
                // A count of 0 comes from getSimSlotCount when the manager or phone-state
                // permission is unavailable, or when it fails; that gives an empty array.
                int simSlotCount = getSimSlotCount();
                if (simSlotCount <= 0) {
                    Logger.warn("TelephonyUtils", "sl count <= 0 ");
                    return jSONArray;
                }
                for (int i = 0; i < simSlotCount; i++) {
                    JSONObject jSONObject = new JSONObject();
                    // A disabled identifier is written as "" rather than omitted, so each entry
                    // has both keys.
                    String imei = imeiEnabled ? getImei(i) : "";
                    String imsi = imsiEnabled ? getImsi(i) : "";
                    // Slots with neither identifier are skipped
                    if (!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(imsi)) {
                        jSONObject.put("imei", imei);
                        jSONObject.put("imsi", imsi);
                        // Array positions stop matching slot numbers once a slot is skipped.
                        // Example: with two slots where only slot 1 yields an IMSI, the single
                        // entry sits at index 0.
                        jSONArray.put(jSONObject);
                    }
                }
            }
        } catch (Exception e) {
            // Entries added before the exception stay in the returned array.
            ReportUtils.logError(e, new StringBuilder("siminfo:err:"), "TelephonyUtils");
        }
        return jSONArray;
    }

    public static int getSimSlotCount() {
        try {
            // Not restricted, so the count is still available on API 29+ while phone-state
            // permission is held. The purpose string is never logged, because it only appears on
            // the restricted path.
            TelephonyManager manager = getManager("", false);
            if (manager == null) {
                return 0;
            }
            int count;
            try {
                // First attempt. A non-Integer result or a thrown error counts as 0 and moves on
                // to the next lookup.
                Object result = ReflectUtils.invokeMethod(manager, "getPhoneCount", null, null);
                count = result instanceof Integer ? (Integer) result : 0;
            } catch (Exception e) {
                Logger.warn("TelephonyUtils", "sim:slot:reflection:err:" + e.getMessage());
                count = 0;
            }
            if (count > 0) {
                Logger.debug("TelephonyUtils", "sim:slot:reflection:" + count);
                return count;
            }
            try {
                // Second attempt. If it throws, count keeps the 0 left by the first attempt, so
                // the default of 1 is used.
                Object result = ReflectUtils.invokeMethod(manager, "getSimCount", null, null);
                count = result instanceof Integer ? (Integer) result : 0;
            } catch (Exception e) {
                Logger.warn("TelephonyUtils", "sim:slot:simcount:err:" + e.getMessage());
            }
            if (count > 0) {
                Logger.debug("TelephonyUtils", "sim:slot:simcount:" + count);
                return count;
            }
            // Neither lookup gave a count: assume a single slot
            Logger.debug("TelephonyUtils", "sim:slot:default:1");
            return 1;
        } catch (Exception e2) {
            ReportUtils.logError(e2, new StringBuilder("sim:slot:err:"), "TelephonyUtils");
            // A result of 0 here, as with a missing manager, makes getSimInfo read no slots.
            return 0;
        }
    }

    public static TelephonyManager getTelephonyManager() {
        try {
            // A null from getSystemService is not cached, so the next call tries again. Concurrent
            // first calls may each fetch the service, and the last assignment wins.
            if (telephonyManager == null) {
                // "phone" is the platform's telephony service name. Any exception while fetching
                // it is reported and yields null.
                telephonyManager = (TelephonyManager) ContextHolder.getContext().getSystemService("phone");
            }
            return telephonyManager;
        } catch (Exception e) {
            ReportUtils.logError(e, new StringBuilder("tm:err:init:"), "TelephonyUtils");
            return null;
        }
    }

    // Returns the manager only when the phone-state permission is held; device identifiers
    // (restricted == true) are refused outright from API 29 on
    private static TelephonyManager getManager(String purpose, boolean restricted) {
        // Checks run in order: missing manager, then the API 29 cutoff for identifiers, then
        // phone-state permission. Each refusal logs and returns null, so callers fall back to
        // their neutral value.
        TelephonyManager telephonyManager2 = getTelephonyManager();
        if (telephonyManager2 == null) {
            Logger.warn("TelephonyUtils", "tm:null");
            return null;
        } else if (restricted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.warn("TelephonyUtils", purpose + ":restricted:api29+");
            return null;
        } else if (PermissionUtils.hasPhoneStatePermission()) {
            return telephonyManager2;
        } else {
            Logger.warn("TelephonyUtils", "perm:denied:read_phone");
            return null;
        }
    }

    /**
     * Buckets the platform's network-type codes into generations. Example: 1, 2 and 16 are "2G",
     * 13 and 18 are "4G", and 20 is "5G". Code 0 and any unlisted code give "Unknown".
     */
    private static String networkClass(int i) {
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return "3G";
            case 13:
            case 18:
                return "4G";
            case 20:
                return "5G";
            default:
                return "Unknown";
        }
    }

    /**
     * Maps the same codes to technology families. Code 0 gives "UNKNOWN", and unlisted codes are
     * labelled through ReportUtils.withPrefix with the code and the UNKNOWN_ prefix.
     */
    private static String radioTypeName(int i) {
        switch (i) {
            case 0:
                return "UNKNOWN";
            case 1:
            case 2:
            case 16:
                return "GSM";
            case 3:
            case 8:
            case 9:
            case 10:
            case 15:
            case 17:
                return "WCDMA";
            case 4:
            case 5:
            case 6:
            case 7:
            case 12:
            case 14:
                return "CDMA";
            case 11:
                return "IDEN";
            case 13:
            case 18:
                return "LTE";
            case 20:
                return "5G";
            default:
                return ReportUtils.withPrefix(i, "UNKNOWN_");
        }
    }

    public static String getImei(int i) {
        // Restricted lookup. It returns "" from API 29 on or without phone-state permission,
        // before any platform call is made.
        TelephonyManager manager = getManager("imei", true);
        String str = "";
        if (manager == null) {
            return str;
        }
        try {
            // The slot index goes unchanged to whichever per-slot getter applies. It is not
            // range-checked here, so a bad slot depends on the platform, and any exception is
            // caught below.
            if (Build.VERSION.SDK_INT >= 26) {
                str = manager.getImei(i);
                if (TextUtils.isEmpty(str)) {
                    Logger.warn("TelephonyUtils", "imei:empty:slot" + i + ":api26_getImei");
                } else {
                    Logger.debug("TelephonyUtils", "imei:success:slot" + i + ":api26_getImei");
                }
            } else {
                str = manager.getDeviceId(i);
                if (TextUtils.isEmpty(str)) {
                    Logger.warn("TelephonyUtils", "imei:empty:slot" + i + ":api23_getDeviceId_slot");
                } else {
                    Logger.debug("TelephonyUtils", "imei:success:slot" + i + ":api23_getDeviceId_slot");
                }
            }
            // The platform may return null, but callers always get a non-null string.
            return str != null ? str : "";
        } catch (Exception e) {
            ReportUtils.logErrorWithPrefix(e, ReportUtils.between(i, "imei:err:slot", ":"), "TelephonyUtils");
            return "";
        }
    }

    public static List getAllCellInfo() {
        try {
            // This lookup is gated on location permission rather than phone-state permission.
            TelephonyManager checkedManager = checkedManager();
            if (checkedManager == null) {
                return null;
            }
            List<CellInfo> allCellInfo = checkedManager.getAllCellInfo();
            // A null list from the platform is logged as count 0 and returned as null, so callers
            // must handle both null and an empty list.
            Logger.debug("TelephonyUtils", "cell:count:" + (allCellInfo != null ? allCellInfo.size() : 0));
            return allCellInfo;
        } catch (SecurityException e) {
            Logger.warn("TelephonyUtils", "cell:err:security:" + e.getMessage());
            // Both failure paths report the same code. Security errors and other errors differ
            // only in the log text.
            ErrorReporter.getInstance().report(Integer.valueOf(3002));
            return null;
        } catch (Exception e2) {
            Logger.warn("TelephonyUtils", "cell:err:" + e2.getMessage());
            ErrorReporter.getInstance().report(Integer.valueOf(3002));
            return null;
        }
    }

    public static String getImsi(int i) {
        // Same restricted gate as getImei: "" from API 29 on or without phone-state permission.
        TelephonyManager manager = getManager("imsi", true);
        if (manager == null) {
            return "";
        }
        try {
            String str = "";
            try {
                // Slot 0 uses the public no-argument getter; other slots go through the per-slot
                // reflective call.
                if (i == 0) {
                    str = manager.getSubscriberId();
                    if (!TextUtils.isEmpty(str)) {
                        Logger.debug("TelephonyUtils", "imsi:success:slot" + i + ":api22_telephonyManager_getSubscriberId");
                    } else {
                        Logger.warn("TelephonyUtils", "imsi:empty:slot" + i + ":api22_telephonyManager_getSubscriberId");
                    }
                } else {
                    // Per-slot lookup is hidden API, so it is called by reflection
                    Object result = ReflectUtils.invokeMethod(manager, "getSubscriberId", new Object[]{Integer.valueOf(i)}, new Class[]{Integer.TYPE});
                    if (result instanceof String) {
                        // A non-String result, including null, leaves str as "".
                        str = (String) result;
                    }
                    if (!TextUtils.isEmpty(str)) {
                        Logger.debug("TelephonyUtils", "imsi:success:slot" + i + ":api22_telephonyManager_getSubscriberId_slot");
                    } else {
                        Logger.warn("TelephonyUtils", "imsi:empty:slot" + i + ":api22_telephonyManager_getSubscriberId_slot");
                    }
                }
            } catch (SecurityException e) {
                // Errors from either getter are swallowed here, so the final emptiness check still
                // runs and yields "".
                Logger.warn("TelephonyUtils", "imsi:telephonyManager:security:err:slot" + i + ":" + e.getMessage());
            } catch (Exception e2) {
                Logger.warn("TelephonyUtils", "imsi:telephonyManager:err:slot" + i + ":" + e2.getMessage());
            }
            // The IMSI is returned untrimmed; only the logged length is trimmed.
            if (!TextUtils.isEmpty(str)) {
                Logger.debug("TelephonyUtils", "imsi:final:success:slot" + i + ":length:" + str.trim().length());
                return str;
            }
            Logger.warn("TelephonyUtils", "imsi:final:empty:slot" + i);
            return "";
        } catch (Exception e3) {
            ReportUtils.logErrorWithPrefix(e3, ReportUtils.between(i, "imsi:err:slot", ":"), "TelephonyUtils");
            return "";
        }
    }

    private static boolean isValidMeid(String str) {
        // Null or empty input fails. Surrounding whitespace is ignored for the length test, so "
        // 12345678901234 " passes.
        return !TextUtils.isEmpty(str) && str.trim().length() == 14;
    }
}
