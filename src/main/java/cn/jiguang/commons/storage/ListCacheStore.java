package cn.jiguang.commons.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.commons.model.CacheEntry;
import cn.jiguang.commons.util.ContextHolder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collection;
import java.util.List;

/**
 * The lists of the list commands (1100, 1110), kept as JSON arrays in their own preferences file
 * under the key String.valueOf(cmd).
 */
public class ListCacheStore {
    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences("jiguang_lists", Context.MODE_PRIVATE);
    }

    public static void put(int cmd, Collection list) {
        // The whole list is replaced. apply writes to disk later, but a read straight after sees
        // the new value.
        prefs().edit().putString(String.valueOf(cmd), new JSONArray(list).toString()).apply();
    }

    /** The stored list, or null when there is none or it cannot be read. */
    public static List getList(int cmd) {
        String json = prefs().getString(String.valueOf(cmd), null);
        try {
            // Elements come back as parsed JSON values, so a number may return as a different
            // boxed type than the one stored.
            return json == null ? null : CacheEntry.toList(new JSONArray(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * This takes the raw preference key, which for a list is String.valueOf(cmd).
     */
    public static void clear(String key) {
        prefs().edit().remove(key).apply();
    }
}
