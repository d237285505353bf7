package cn.jiguang.commons.report;

import android.os.Bundle;

import cn.jiguang.commons.log.Logger;

import org.json.JSONObject;

/**
 * Stand-in for the push server's transport: there is no server here, so it logs what it would
 * send.
 */
public class Reporter {
    public static void reportData(JSONObject data) {
        Logger.debug("Reporter", "report:" + data);
    }

    public static void sendAction(Bundle bundle) {
        StringBuilder entries = new StringBuilder();
        // Every extra is appended as key=value, so the action key appears in both the prefix and
        // the list.
        for (String key : bundle.keySet()) {
            entries.append(' ').append(key).append('=').append(bundle.get(key));
        }
        Logger.debug("Reporter", "action:" + bundle.getString("action") + entries);
    }
}
