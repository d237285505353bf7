package cn.jiguang.commons.manager;

import cn.jiguang.commons.cache.CacheManager;

/**
 * Serves what CacheManager holds for a command: memory first, then preferences, then the file or
 * list level.
 */
public class DataStore {
    public Object getData(int cmd, boolean changeEncode) {
        CacheManager cache = CacheManager.getInstance();
        Object data = cache.getFromMemory(cmd);
        if (data == null) {
            data = cache.getFromPrefs(cmd);
        }
        // Only null falls through, so an empty string or list found at an earlier level is
        // returned as it is.
        if (data == null) {
            data = cache.load(cmd);
        }
        return data;
    }
}
