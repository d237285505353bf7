package cn.jiguang.commons.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached value with its lifetime (timeout, ms) and the time it was saved (epoch ms).
 */
public class CacheEntry {
    private Object data;
    public long timeout;
    public long saveTime;

    public CacheEntry(Object data, long timeout, long saveTime) {
        this.data = data;
        this.timeout = timeout;
        this.saveTime = saveTime;
    }

    /**
     * A timeout of 0 or less is never valid. For example, saved at 1000 with timeout 500, the
     * entry stays valid through 1499.
     */
    public synchronized boolean isValid() {
        return System.currentTimeMillis() - saveTime < timeout;
    }

    public synchronized Object getData() {
        return data;
    }

    public synchronized void update(Object data, long timeout, long saveTime) {
        this.data = data;
        this.timeout = timeout;
        this.saveTime = saveTime;
    }

    /** The entry with its data; a List is stored as a JSON array. */
    public synchronized String toJson() throws JSONException {
        return new JSONObject(toMetaJson()).put("data", JSONObject.wrap(data)).toString();
    }

    /** Timing only, for data kept in a file or in ListCacheStore. */
    public synchronized String toMetaJson() throws JSONException {
        return new JSONObject().put("timeout", timeout).put("saveTime", saveTime).toString();
    }

    public static CacheEntry fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        // A JSON null is read back as Java null rather than JSONObject.NULL.
        Object data = o.isNull("data") ? null : o.opt("data");
        // Arrays come back as a List, matching the JSON array that toJson writes for a List.
        if (data instanceof JSONArray) {
            data = toList((JSONArray) data);
        }
        // getLong throws JSONException when timeout or saveTime is missing.
        return new CacheEntry(data, o.getLong("timeout"), o.getLong("saveTime"));
    }

    /**
     * Elements are kept as JSON values, so nested arrays and objects stay JSONArray and
     * JSONObject.
     */
    public static List toList(JSONArray array) {
        List list = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }
}
