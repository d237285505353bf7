/*
 * Holds the SDK's runtime state: in-memory atomic flags, and values persisted in PreferenceStore
 * that the getters read back with 0 or "" as defaults. updateConfig is the write path. It copies
 * each recognised Bundle key either to preferences or to a field, and each key has its own try so
 * that one bad entry does not skip the later ones. When updateConfig receives a server time, it
 * stores that time together with the local login time and clears the cache. getServerTimeOffset
 * then reloads the pair lazily, and toServerSeconds uses it to shift the local clock. reportData
 * and sendAction stamp the outgoing data and pass it to Reporter.
 */
package cn.jiguang.commons.manager;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.commons.util.LogUtil;
import cn.jiguang.commons.L.PreferenceStore;
import cn.jiguang.commons.core.CoreManager;
import cn.jiguang.commons.report.Reporter;
import cn.jiguang.commons.log.Logger;
import cn.jpush.android.local.JPushConstants;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class SDKStateManager {
    private AtomicBoolean foreground = new AtomicBoolean();
    private AtomicBoolean connected = new AtomicBoolean();
    /**
     * Starts true, so the SDK counts as authorised until a bundle carries "auth" false.
     */
    private AtomicBoolean authed = new AtomicBoolean(true);
    private volatile String sdkVersionName;
    private AtomicBoolean timeSynced = new AtomicBoolean(false);
    /**
     * Zero in either field means the persisted pair has not been loaded yet.
     */
    private volatile long serverTime = 0;
    private volatile long loginTime = 0;
    /**
     * Holds the byte from KEY_PLATFORM_TYPE boxed as a Byte; it is kept only in memory.
     */
    private AtomicReference platformType = new AtomicReference();

    private SDKStateManager() {
    }

    // Difference between the server clock and the local clock at login; cached once both values are stored.
    private long getServerTimeOffset() {
        // Example: a stored serverTime of 1,000,000,000 and loginTime of 999,990,000 give an
        // offset of 10,000 ms.
        if (serverTime == 0 || loginTime == 0) {
            PreferenceStore preStore = PreferenceStore.getInstance();
            long serverTime = preStore.get("serverTime", 0L);
            long loginTime = preStore.get("loginTime", 0L);
            // If either persisted value is missing, the offset is 0 and nothing is cached, so the
            // next call reads the preferences again.
            if (loginTime == 0 || serverTime == 0) {
                return 0;
            }
            this.serverTime = serverTime;
            this.loginTime = loginTime;
            return serverTime - loginTime;
        }
        return serverTime - loginTime;
    }

    public long toServerSeconds(long millis) {
        // Integer division truncates. With the 10,000 ms offset, a local time of 999,995,000 gives
        // (999,995,000 + 10,000) / 1000 = 1,000,005 seconds.
        return (millis + getServerTimeOffset()) / 1000;
    }

    public String getSdkVersionName() {
        // Only a non-empty name counts as cached.
        if (!TextUtils.isEmpty(this.sdkVersionName)) {
            return this.sdkVersionName;
        }
        try {
            // The disabled case returns "" without storing it, so a later call checks again.
            if (!CoreManager.getInstance().isJPushEnabled()) {
                return "";
            }
            // Reads the public static field by reflection; get(null) works because the field is
            // static.
            String name = (String) JPushConstants.class.getField("SDK_VERSION_NAME").get(null);
            this.sdkVersionName = name == null ? "" : name;
            return this.sdkVersionName;
        } catch (Exception e) {
            LogUtil.logError(e, new StringBuilder("get jpush sdk version name failed: "), "SDKStateManager");
            // An empty string is stored here, but the isEmpty check above treats it as uncached,
            // so the lookup is retried on every call.
            this.sdkVersionName = "";
            return "";
        }
    }

    /**
     * This getter and the ones below read PreferenceStore on each call and return 0 or "" when the
     * key is absent.
     */
    public long getRtime() {
        return PreferenceStore.getInstance().get("rtime", 0L);
    }

    public String getChannel() {
        return PreferenceStore.getInstance().get("KEY_CHANNEL", "");
    }

    public String getAppKey() {
        return PreferenceStore.getInstance().get("appKey", "");
    }

    public int getJversion() {
        return PreferenceStore.getInstance().get("jversion", 0);
    }

    public String getJversionName() {
        return PreferenceStore.getInstance().get("jversion_name", "");
    }

    public String getPassword() {
        return PreferenceStore.getInstance().get("password", "");
    }

    public long getServerTimeNow() {
        return toServerSeconds(System.currentTimeMillis());
    }

    public long getUid() {
        return PreferenceStore.getInstance().get("uid", 0L);
    }

    public boolean isAuthed() {
        return this.authed.get();
    }

    public boolean isForeground() {
        return this.foreground.get();
    }

    public boolean isTimeSynced() {
        return this.timeSynced.get();
    }

    /**
     * Writes into the caller's JSONObject. It adds the type and the current server time in
     * seconds, overwriting any existing keys with those names. A null object is ignored, and any
     * Throwable, including JSONException, is logged and not rethrown.
     */
    public void reportData(JSONObject data, String type) {
        if (data != null) {
            try {
                data.put("type", type);
                // app_list reports use a shorter time key
                data.put(TextUtils.equals(type, "app_list") ? "it" : "itime", getServerTimeNow());
                Logger.debug("SDKStateManager", "report data: " + data.toString());
                Reporter.reportData(data);
            } catch (Throwable th) {
                Logger.error("SDKStateManager", "report failed: " + th.getMessage());
            }
        }
    }

    /**
     * A null bundle is replaced by an empty one. An existing "action" entry is overwritten.
     */
    public void sendAction(Bundle bundle, String action) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("action", action);
        Reporter.sendAction(bundle);
    }

    /**
     * Only keys present in the bundle change state, so a partial bundle leaves the other values as
     * they are. A null bundle does nothing.
     */
    public void updateConfig(Bundle bundle) {
        if (bundle != null) {
            Logger.debug("SDKStateManager", "updateConfig: " + bundle.keySet());
            if (bundle.containsKey("uid")) {
                try {
                    PreferenceStore.getInstance().put("uid", bundle.getLong("uid"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_UID: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("regId")) {
                try {
                    PreferenceStore.getInstance().put("regId", bundle.getString("regId"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_REG_ID: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("KEY_PLATFORM_TYPE")) {
                try {
                    // The platform type, foreground, connected and auth values are held only in
                    // memory, unlike the keys written to PreferenceStore.
                    this.platformType.set(bundle.getByte("KEY_PLATFORM_TYPE"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_PLATFORM_TYPE: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("KEY_PLATFORM_REGID")) {
                try {
                    PreferenceStore.getInstance().put("KEY_PLATFORM_REGID", bundle.getString("KEY_PLATFORM_REGID"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_PLATFORM_REGID: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("serverTime")) {
                // The flag is set before the value is read, so it stays true even if storing the
                // time fails.
                this.timeSynced.set(true);
                try {
                    long time = bundle.getLong("serverTime");
                    PreferenceStore.getInstance().put("serverTime", time);
                    // The local clock at the moment of receipt becomes the login time that the
                    // offset is measured against.
                    PreferenceStore.getInstance().put("loginTime", System.currentTimeMillis());
                    // The cached pair is cleared, so getServerTimeOffset reloads the new one.
                    this.serverTime = this.loginTime = 0;
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_SERVER_TIME: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("password")) {
                try {
                    PreferenceStore.getInstance().put("password", bundle.getString("password"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_PASSWORD: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("appKey")) {
                try {
                    PreferenceStore.getInstance().put("appKey", bundle.getString("appKey"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_APP_KEY: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("jversion")) {
                try {
                    PreferenceStore.getInstance().put("jversion", bundle.getInt("jversion"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_JCORE_VERSION: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("jversion_name")) {
                try {
                    PreferenceStore.getInstance().put("jversion_name", bundle.getString("jversion_name"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_JCORE_VERSION_NAME: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("jpush_version")) {
                try {
                    PreferenceStore.getInstance().put("jpush_version", bundle.getString("jpush_version"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_JPUSH_VERSION: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("isForeground")) {
                try {
                    this.foreground.set(bundle.getBoolean("isForeground"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_FOREGROUND: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("connected")) {
                try {
                    this.connected.set(bundle.getBoolean("connected"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_CONNECTED: "), "SDKStateManager");
                }
            }

            if (bundle.containsKey("KEY_CHANNEL")) {
                try {
                    PreferenceStore.getInstance().put("KEY_CHANNEL", bundle.getString("KEY_CHANNEL"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_CHANNEL: "), "SDKStateManager");
                }
            }

            // An "auth" false here is the only way shown to clear the default of true.
            if (bundle.containsKey("auth")) {
                try {
                    this.authed.set(bundle.getBoolean("auth"));
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("Error processing KEY_AUTH: "), "SDKStateManager");
                }
            }
        }
    }

    public static SDKStateManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Same holder pattern as in DataManager: one instance, built when this nested class is first
     * initialised.
     */
    public abstract static class InstanceHolder {
        private static final SDKStateManager instance = new SDKStateManager();

        public static SDKStateManager get() {
            return instance;
        }
    }
}
