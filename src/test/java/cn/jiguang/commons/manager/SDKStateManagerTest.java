package cn.jiguang.commons.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import cn.jiguang.commons.L.PreferenceStore;
import cn.jpush.android.local.JPushConstants;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKStateManagerTest {
    @Test
    public void keepsStateAndReports() throws Exception {
        SDKStateManager state = SDKStateManager.getInstance();
        Bundle b = new Bundle();
        b.putLong("uid", 7L);
        b.putString("appKey", "key");
        b.putString("password", "pw");
        b.putInt("jversion", 3);
        b.putString("jversion_name", "3.0");
        b.putString("KEY_CHANNEL", "ch");
        b.putBoolean("isForeground", true);
        b.putBoolean("auth", false);
        b.putLong("serverTime", System.currentTimeMillis() + 100_000);
        state.updateConfig(b);

        assertEquals(7L, state.getUid());
        assertEquals("key", state.getAppKey());
        assertEquals("pw", state.getPassword());
        assertEquals(3, state.getJversion());
        assertEquals("3.0", state.getJversionName());
        assertEquals("ch", state.getChannel());
        assertTrue(state.isForeground());
        assertFalse(state.isAuthed());
        assertTrue(state.isTimeSynced());
        PreferenceStore prefs = PreferenceStore.getInstance();
        long offset = prefs.get("serverTime", 0L) - prefs.get("loginTime", 0L);
        assertEquals((1_000_000 + offset) / 1000, state.toServerSeconds(1_000_000));
        assertEquals(JPushConstants.SDK_VERSION_NAME, state.getSdkVersionName());

        JSONObject data = new JSONObject().put("n", 1);
        state.reportData(data, "app_list");
        assertEquals("app_list", data.getString("type"));
        assertTrue(Math.abs(data.getLong("it") - System.currentTimeMillis() / 1000 - 100) <= 1);
        state.sendAction(null, "go");
        assertEquals("report:" + data, ShadowLog.getLogsForTag("Reporter").get(0).msg);
        assertEquals("action:go action=go", ShadowLog.getLogsForTag("Reporter").get(1).msg);
        // a later serverTime update replaces the cached offset
        b = new Bundle();
        b.putLong("serverTime", System.currentTimeMillis() - 50_000);
        state.updateConfig(b);
        offset = prefs.get("serverTime", 0L) - prefs.get("loginTime", 0L);
        assertEquals((1_000_000 + offset) / 1000, state.toServerSeconds(1_000_000));
    }
}
