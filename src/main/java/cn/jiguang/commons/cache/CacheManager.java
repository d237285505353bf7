/*
 * Caches per-command data at two levels: a map of CacheEntry objects keyed by command number,
 * backed by a preference string, a cache file with a timing-only preference string, or a list
 * store used for commands 1100 and 1110. update picks a store type from DeviceChecker and an
 * expiry from CommandConfigManager. It then writes memory and preferences directly, or hands the
 * write to a background CacheUpdateTask. load, getFromMemory and getFromPrefs read data back, drop
 * entries whose isValid check fails, and refresh the map on a hit. All state lives in the one
 * instance created by SingletonHolder, which the background task also uses.
 */
package cn.jiguang.commons.cache;

import android.text.TextUtils;

import cn.jiguang.commons.util.LogUtil;
import cn.jiguang.commons.L.PreferenceStore;
import cn.jiguang.commons.storage.DataValidator;
import cn.jiguang.commons.storage.CacheFileUtil;
import cn.jiguang.commons.storage.ListCacheStore;
import cn.jiguang.commons.model.CacheEntry;
import cn.jiguang.commons.model.CacheItemConfig;
import cn.jiguang.commons.config.DeviceChecker;
import cn.jiguang.commons.config.CommandConfigManager;
import cn.jiguang.commons.executor.TaskExecutor;
import cn.jiguang.commons.log.Logger;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.List;

/*
 * 缓存管理类
 * 两层缓存存储：第一级内存缓存、第二级SP/本地文件缓存
 */
public class CacheManager {
    /** 缓存配置 */
    private CacheConfig defaultConfig = new CacheConfig();

    /** 内存缓存 */
    private final ConcurrentHashMap<Integer, CacheEntry> memCache = new ConcurrentHashMap<>();

    /**
     * Private so the only instance is the one SingletonHolder creates; CacheUpdateTask writes into
     * that same instance's map.
     */
    private CacheManager() {
    }

    /**
     * The holder's static field is set when the holder class is first loaded, so this needs no
     * locking.
     */
    public static CacheManager getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * 缓存配置类
     */
    public static class CacheConfig {
        /** 缓存有效期（毫秒） */
        public final long expireMillis;
        /** 缓存数量限制 */
        public final int maxCount;
        /** 是否启用缓存 */
        public final boolean enabled;

        /**
         * Defaults are 60 entries, caching on, and an expiry of three days, 3*24*60*60*1000 =
         * 259,200,000 ms; the 1000L keeps the product in long arithmetic.
         */
        public CacheConfig() {
            this(60, true, 3 * 24 * 60 * 60 * 1000L);
        }

        public CacheConfig(int maxCount, boolean enabled, long expireMillis) {
            // Caps the count at 100, so 150 becomes 100 while 60 stays 60.
            this.maxCount = Math.min(maxCount, 100);
            this.enabled = enabled;
            this.expireMillis = expireMillis;
        }
    }

    /**
     * 获取命令对应的过期时间
     */
    private long getExpireTime(int cmd, long defaultValue) {
        // A per-command expiry wins when it is zero or more; a missing config, a negative value
        // such as -1, or any exception falls back to defaultValue.
        try {
            CacheItemConfig cacheConfig = CommandConfigManager.getInstance().getConfig(cmd);
            if (cacheConfig != null) {
                long expire = cacheConfig.getExpireTime();
                if (expire >= 0) {
                    return expire;
                }
            }
        } catch (Exception e) {
            Logger.error("CacheManager", "exp err:" + cmd, e);
        }
        return defaultValue;
    }

    // ==================================================
    // 数据加载
    // ==================================================
    public Object load(int cmd) {
        // Commands 1100 and 1110 are read as lists from ListCacheStore and all others as text from
        // their cache file; a miss, an expired entry or an error yields null.
        try {
            Object data;
            if (cmd == 1100 || cmd == 1110) {
                data = getListCache(cmd);
            } else {
                data = getFileCache(cmd);
            }

            Logger.debug("CacheManager", data != null ? ("file hit:" + cmd) : ("file miss:" + cmd));
            return data;
        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "file err:", ":"), "CacheManager");
        }

        return null;
    }

    /**
     * 获取列表数据缓存
     */
    private Object getListCache(int cmd) {
        // 先尝试从SharedPreferences获取元数据
        CacheEntry entry = readEntry(String.valueOf(cmd));
        // Freshness of a list comes only from the preference entry; a missing, unparseable or
        // invalid entry also clears the stored list under that key.
        if (entry == null || !entry.isValid()) {
            Logger.warn("CacheManager", "al expired:" + cmd);
            ListCacheStore.clear(String.valueOf(cmd));
            return null;
        }

        // 获取列表数据
        List<?> allJson = ListCacheStore.getList(cmd);
        if (allJson == null || allJson.isEmpty()) {
            Logger.warn("CacheManager", LogUtil.buildMessage(cmd, "c:", ", al=").append(allJson == null ? "null" : "empty").toString());
            return null;
        }

        // 更新内存缓存
        CacheEntry memCacheEntry = memCache.get(cmd);
        // For lists the memory entry holds only timing with a null payload, because getFromMemory
        // reads list contents from ListCacheStore.
        if (memCacheEntry != null) {
            memCacheEntry.update(null, entry.timeout, entry.saveTime);
        } else {
            memCache.put(cmd, new CacheEntry(null, entry.timeout, entry.saveTime));
        }
        Logger.debug("CacheManager", LogUtil.buildMessage(cmd, "al valid:", ":").append(allJson.size()).toString());
        return allJson;
    }

    /**
     * 获取文件缓存
     */
    private Object getFileCache(int cmd) {
        try {
            // 从文件获取缓存
            String cacheFilePath = CacheFileUtil.getCachePath(cmd);

            String jsonStr = CacheFileUtil.read(cacheFilePath);
            // An empty or missing file counts as a miss before the metadata is checked, so the
            // preference entry is left untouched in that case.
            if (TextUtils.isEmpty(jsonStr)) {
                Logger.debug("CacheManager", "file empty:" + cmd);
                return null;
            }

            // 检查元数据是否有效
            CacheEntry entry = readEntry(String.valueOf(cmd));
            // Expired or absent metadata removes both the file and the preference key, so later
            // loads miss without reading stale text.
            if (entry == null || !entry.isValid()) {
                CacheFileUtil.delete(cacheFilePath);
                PreferenceStore.getInstance().remove(String.valueOf(cmd));
                Logger.debug("CacheManager", "file expired:" + cmd);
                return null;
            }

            // 更新内存缓存
            CacheEntry memCacheEntry = memCache.get(cmd);
            // Updates an existing entry in place when present, otherwise inserts a new one holding
            // the file text.
            if (memCacheEntry != null) {
                memCacheEntry.update(jsonStr, entry.timeout, entry.saveTime);
            } else {
                memCache.put(cmd, new CacheEntry(jsonStr, entry.timeout, entry.saveTime));
            }
            Logger.debug("CacheManager", "file valid:" + cmd);
            return jsonStr;

        } catch (Throwable e) {
            LogUtil.logThrowable(e, LogUtil.buildMessage(cmd, "file cache err:", ":"), "CacheManager");
            return null;
        }
    }

    // ==================================================
    // 第一级缓存获取
    // ==================================================
    public Object getFromMemory(int cmd) {
        // A hit needs an entry that passes isValid and data that DataValidator accepts; for list
        // commands the data comes from ListCacheStore rather than from the entry.
        try {
            CacheEntry entry = memCache.get(cmd);
            if (entry != null && entry.isValid()) {
                Object data = null;
                String logEle = "";

                if (1100 == cmd || 1110 == cmd) {
                    // 列表数据特殊处理
                    data = ListCacheStore.getList(cmd);
                    logEle = cmd + ":mem";
                    if (!DataValidator.isValid(data)) {
                        return null;
                    }
                } else {
                    // 通用数据处理
                    data = entry.getData();
                    logEle = cmd + ":mem";
                    if (!DataValidator.isValid(data)) {
                        return null;
                    }
                }

                Logger.debug("CacheManager", "get:" + logEle);
                return data;
            } else if (entry != null && !entry.isValid()) {
                memCache.remove(cmd);
                // 清理列表缓存
                if (1100 == cmd || 1110 == cmd) {
                    ListCacheStore.clear(String.valueOf(cmd));
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "mem err:", ":"), "CacheManager");
        }
        return null;
    }

    // ==================================================
    // 第二级缓存获取
    // ==================================================
    public Object getFromPrefs(int cmd) {
        // Reads the full entry written by updateMemoryAndPrefs and, on a valid hit, puts that
        // parsed entry into the map. A missing or expired entry removes the preference key; a
        // valid entry whose data fails DataValidator is neither cached nor removed.
        try {
            CacheEntry entry = readEntry(String.valueOf(cmd));
            if (entry != null && entry.isValid()) {
                Object data = entry.getData();
                if (DataValidator.isValid(data)) {
                    memCache.put(cmd, entry);
                    Logger.debug("CacheManager", "get:" + cmd + ":sp");
                    return data;
                }
            } else {
                // 如果对应缓存过期或为空，清空SP中对应的缓存数据
                PreferenceStore.getInstance().remove(String.valueOf(cmd));
            }

        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "sp err:", ":"), "CacheManager");
        }
        return null;
    }

    /**
     * Returns the map entry as stored, with no validity check, or null.
     */
    public CacheEntry getEntry(int cmd) {
        return memCache.get(cmd);
    }

    /**
     * An empty string, missing key or parse failure all yield null, which every caller treats as
     * no cache.
     */
    private CacheEntry readEntry(String key) {
        try {
            String str = PreferenceStore.getInstance().getString(key, null);
            if (!TextUtils.isEmpty(str)) {
                return CacheEntry.fromJson(str);
            }
        } catch (Exception e) {
            // 解析失败视为无缓存
        }
        return null;
    }

    // ==================================================
    // 数据存储
    // ==================================================
    /**
     * 更新缓存
     */
    public void update(int cmd, Object data) {
        // Each write is timestamped with the current time and given the command's expiry, falling
        // back to the three-day default.
        try {
            long now = System.currentTimeMillis();
            int storeType = DeviceChecker.getStoreType(cmd);
            long timeout = getExpireTime(cmd, defaultConfig.expireMillis);
            // Store type 0 writes data to memory and preferences at once and skips the type
            // dispatch below.
            if (storeType == 0) {
                updateMemoryAndPrefs(cmd, data, timeout, now);
                return;
            }
            
            if (cmd == 1100 || cmd == 1110) {
                // For list commands with type 2, the list goes to ListCacheStore and both the map
                // and preferences get timing without data. A non-List value makes the cast throw,
                // and the catch below logs it.
                if (storeType == 2) {
                    // 列表数据本身存入ListCacheStore
                    ListCacheStore.put(cmd, (List) data);
                    // 列表数据清空内存保存时间
                    CacheEntry entry = memCache.get(cmd);
                    if (entry != null) {
                        entry.update(null, timeout, now);
                    } else {
                        memCache.put(cmd, new CacheEntry(null, timeout, now));
                    }
                    // 更新SP中的Entry(时间参数)，不含Data
                    PreferenceStore.getInstance().putString(String.valueOf(cmd), new CacheEntry(null, timeout, now).toMetaJson());
                }
            }
            // Reached for every store type except 0, including list commands after the block
            // above, so type 2 also schedules the background task.
            updateByType(cmd, data, storeType, timeout, now);
        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "update cache err:", ":"), "CacheManager");
        }
    }

    /**
     * 仅更新内存缓存
     */
    private void updateMemory(int cmd, Object data, long timeout, long now) {
        // Memory only: nothing is written to preferences or files, so getFromPrefs and load cannot
        // find this data.
        try {
            CacheEntry entry = memCache.get(cmd);
            if (entry != null) {
                entry.update(data, timeout, now);
            } else {
                entry = new CacheEntry(data, timeout, now);
                memCache.put(cmd, entry);
            }
        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "mem update err:", ":"), "CacheManager");
        }
    }

    /**
     * 更新SharedPreferences缓存+内存缓存
     */
    private void updateMemoryAndPrefs(int cmd, Object data, long timeout, long now) {
        try {
            CacheEntry entry = memCache.get(cmd);
            if (entry != null) {
                entry.update(data, timeout, now);
            } else {
                entry = new CacheEntry(data, timeout, now);
                memCache.put(cmd, entry);
            }
            // Stores the entry with toJson, which getFromPrefs later parses with
            // CacheEntry.fromJson and reads getData from.
            PreferenceStore.getInstance().putString(String.valueOf(cmd), entry.toJson());
        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "sp+mem update err:", ":"), "CacheManager");
        }
    }

    /**
     * 按存储类型更新缓存
     */
    public void updateByType(final int cmd, final Object data, int storeType, long timeout, long now) {
        // Types 0 and 1 and any unknown value take the default branch to memory plus preferences;
        // the default being listed first does not change dispatch.
        switch (storeType) {
            default:
                // 更新SharedPreferences缓存+内存缓存
                updateMemoryAndPrefs(cmd, data, timeout, now);
                break;
            case 2:
                updateBulk(cmd, data, timeout, now);
                break;
            case 3:
            case 4:
                // 只更新内存缓存
                updateMemory(cmd, data, timeout, now);
                break;
        }
    }

    // ==================================================
    // 异步更新
    // ==================================================
    private void updateBulk(final int cmd, final Object data, final long timeout, final long now) {
        // Returns before the write happens; a rejected submission is only logged, so that data is
        // not stored anywhere.
        try {
            // 创建更新任务
            final CacheUpdateTask updateTask = new CacheUpdateTask();
            // The task passes (timeout, now) on in the same order as CacheEntry(data, timeout, now) elsewhere.
            updateTask.set(cmd, data, timeout, now);

            // 提交到异步线程池
            boolean submitted = TaskExecutor.getInstance().submit(updateTask, TaskExecutor.TaskType.DEVICE_INFO);
            if (!submitted) {
                Logger.warn("CacheManager", "set bulk submit failed: cid=" + cmd);
            }
        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "set bulk err: cid=", ":"), "CacheManager");
        }

    }

    /**
     * 保存到文件
     */
    public void saveToFile(int cmd, String data, CacheEntry entry) {
        // A failed file write returns before preferences are touched; with a null entry the file
        // is written without metadata, so getFileCache later treats it as expired.
        try {
            String cacheFilePath = CacheFileUtil.getCachePath(cmd);
            if (!CacheFileUtil.write(cacheFilePath, data)) {
                Logger.warn("CacheManager", "file save failed:" + cmd);
                return;
            }
            
            if (entry != null) {
                PreferenceStore.getInstance().putString(String.valueOf(cmd), entry.toMetaJson());
                Logger.debug("CacheManager", "file saved:" + cmd);
            }
        } catch (Exception e) {
            LogUtil.logException(e, LogUtil.buildMessage(cmd, "file save err:", ":"), "CacheManager");
        }
    }

    /**
     * Gives CacheUpdateTask access to the map; the task always passes the singleton.
     */
    private static ConcurrentHashMap<Integer, CacheEntry> getMemCache(CacheManager instance) {
        return instance.memCache;
    }

    public abstract static class SingletonHolder {
        private static final CacheManager instance = new CacheManager();

        public static CacheManager getInstance() {
            return instance;
        }
    }

    /**
     * Runs on the executor thread and writes file content and metadata for one command using the
     * values captured by set.
     */
    public static class CacheUpdateTask implements Runnable {
        private int cid;
        private Object data;
        private long timeout;
        private long saveTime;

        private CacheUpdateTask() {
        }

        /**
         * Synchronized so the four fields are filled together before the task is submitted and run
         * reads them.
         */
        public synchronized void set(int cid, Object data, long timeout, long saveTime) {
            this.cid = cid;
            this.data = data;
            this.timeout = timeout;
            this.saveTime = saveTime;
        }

        @Override
        public void run() {
            CacheManager cacheManager = CacheManager.getInstance();
            try {
                // The map keeps timing only with a null payload; the content itself goes to the
                // file or, for lists, already sits in ListCacheStore.
                CacheEntry entry = getMemCache(cacheManager).get(cid);
                if (entry != null) {
                    entry.update(null, timeout, saveTime);
                } else {
                    entry = new CacheEntry(null, timeout, saveTime);
                    getMemCache(cacheManager).put(cid, entry);
                }
                // 非列表数据写入文件
                if (cid != 1100 && cid != 1110) {
                    // List commands skip this because update already stored their contents in
                    // ListCacheStore.
                    cacheManager.saveToFile(cid, String.valueOf(data), entry);
                }
                // 存储到SP
                PreferenceStore.getInstance().putString(String.valueOf(cid), entry.toMetaJson());
            } catch (Exception e) {
                // If any step fails, at least the in-memory timing is set again; a failure here is
                // logged as a warning and not rethrown.
                try {
                    CacheEntry entry = getMemCache(cacheManager).get(cid);
                    if (entry != null) {
                        entry.update(null, timeout, saveTime);
                    } else {
                        entry = new CacheEntry(null, timeout, saveTime);
                        getMemCache(cacheManager).put(cid, entry);
                    }
                } catch (Throwable t) {
                    Logger.warn("CacheManager", "fallback mem update err:" + cid + ":" + t.getMessage());
                }
            }
        }
    }
}
