package cn.jiguang.commons.L;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.commons.util.ContextHolder;

/**
 * SharedPreferences of the commons classes, opened from the application context on each call.
 */
public class PreferenceStore {
    private static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on every call; ContextHolder must hold a context before the first use.
        return ContextHolder.getContext().getSharedPreferences("jiguang_commons", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but later reads see the value at once.
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public long get(String key, long def) {
        // Reading a key that was stored with another type throws ClassCastException.
        return prefs().getLong(key, def);
    }

    public int get(String key, int def) {
        return prefs().getInt(key, def);
    }

    /**
     * The same as getString; the overloads let callers choose by the type of the default.
     */
    public String get(String key, String def) {
        return getString(key, def);
    }

    public void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
