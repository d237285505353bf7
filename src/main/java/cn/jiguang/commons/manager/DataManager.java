/*
 * Serves values keyed by integer command ids from one shared DataStore, but only for ids that
 * DeviceChecker.hasConfig accepts. Every lookup passes through getObject, which validates the id
 * and then calls store.getData. The typed getters wrap getObject, convert or filter its result,
 * and fall back to null or a default value on a mismatch or an exception. The two getDataMap
 * methods repeat the lookup for a batch of ids, so one id that throws does not stop the rest. The
 * single instance comes from the nested InstanceHolder.
 */
package cn.jiguang.commons.manager;

import cn.jiguang.commons.util.LogUtil;
import cn.jiguang.commons.core.DeviceChecker;
import cn.jiguang.commons.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataManager {
    private final DataStore store = new DataStore();

    /**
     * Returns true only for a non-null id that DeviceChecker.hasConfig accepts; an exception from
     * that check counts as invalid. The null branch is reached only from getDataMap, whose boxed
     * keys may be null.
     */
    private boolean isValidConfigId(Integer configId) {
        try {
            if (configId == null) {
                Logger.warn("DataManager", "gd: null configId");
                return false;
            }

            if (!DeviceChecker.hasConfig(configId)) {
                Logger.warn("DataManager", "gd:" + configId + " not found");
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Object getObject(int cmd) {
        return getObject(cmd, false);
    }

    /**
     * An invalid id returns null, the same as a stored null, so callers cannot tell the two apart.
     * changeEncode is passed to the store, and here it only adds a debug log line.
     */
    public Object getObject(int cmd, boolean changeEncode) {
        if (!isValidConfigId(cmd)) {
            return null;
        }

        if (changeEncode) {
            Logger.debug("DataManager", "cmd:" + cmd);
        }

        return store.getData(cmd, changeEncode);
    }

    /**
     * The Integer check comes before the wider Number check. For example, a Long 5 gives 5 through
     * intValue and "42" parses to 42. A null or other type gives defValue, and so does "abc",
     * because its NumberFormatException is caught and logged.
     */
    public int getInt(int cmd, boolean changeEncode, int defValue) {
        try {
            Object value = getObject(cmd, changeEncode);
            if (value instanceof Integer) {
                return (Integer) value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String) {
                return Integer.parseInt((String) value);
            }
            return defValue;
        } catch (Exception e) {
            LogUtil.logError(e, LogUtil.buildMessage(cmd, "cast int err:", ":"), "DataManager");
            return defValue;
        }
    }

    public List getList(int cmd) {
        return getList(cmd, false);
    }

    /**
     * The cast returns the store's own List reference; any non-List result, including null,
     * becomes null.
     */
    public List getList(int cmd, boolean changeEncode) {
        try {
            Object result = getObject(cmd, changeEncode);
            if (result instanceof List) {
                return (List) result;
            }
            return null;
        } catch (Exception e) {
            LogUtil.logError(e, LogUtil.buildMessage(cmd, "cast list err:", ":"), "DataManager");
            return null;
        }
    }

    public String getString(int cmd) {
        return getString(cmd, false);
    }

    /**
     * Non-String values are turned into text with toString, so an Integer 7 comes back as "7".
     */
    public String getString(int cmd, boolean changeEncode) {
        try {
            Object result = getObject(cmd, changeEncode);
            if (result == null) {
                return null;
            }
            if (result instanceof String) {
                return (String) result;
            }
            return result.toString();
        } catch (Exception e) {
            LogUtil.logError(e, LogUtil.buildMessage(cmd, "cast str err:", ":"), "DataManager");
            return null;
        }
    }

    public Object getTyped(Class clazz, int cmd) {
        return getTyped(clazz, cmd, false);
    }

    /**
     * clazz.isInstance also accepts subclass instances; a value of an unrelated type gives null
     * rather than an exception.
     */
    public Object getTyped(Class clazz, int cmd, boolean changeEncode) {
        try {
            Object result = getObject(cmd, changeEncode);
            if (result == null) {
                return null;
            }
            if (clazz.isInstance(result)) {
                return result;
            }
            return null;
        } catch (Exception e) {
            LogUtil.logError(e, new StringBuilder("cast ").append(clazz.getSimpleName()).append(" err:").append(cmd).append(":"), "DataManager");
            return null;
        }
    }

    /**
     * Keys are ids and values say whether to pass changeEncode. Ids that fail validation are left
     * out of the result, while valid ids whose stored value is null map to null.
     */
    public Map getDataMap(Map commandMap) {
        if (null != commandMap && !commandMap.isEmpty()) {
            HashMap resultMap = new HashMap(commandMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) commandMap.entrySet()) {
                // These casts sit outside the try, so a key or value of another type throws
                // ClassCastException out of this method.
                Integer cmd = (Integer) entry.getKey();
                Boolean changeEncode = (Boolean) entry.getValue();
                try {
                    if (isValidConfigId(cmd)) {
                        try {
                            // A null flag is read as false.
                            resultMap.put(cmd, getObject(cmd, null != changeEncode ? changeEncode : false));
                        } catch (Throwable e) {
                            Logger.error("DataManager", "error getting data for actionid " + cmd + ":" + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("error validating actionid ").append(cmd).append(" in map getdata:"), "DataManager");
                }
            }
            return resultMap;
        }
        // Collections.EMPTY_MAP is immutable, so a caller that adds to the result of an empty
        // request gets an exception.
        return Collections.EMPTY_MAP;
    }

    /**
     * Same as the Map form, but every id is read with changeEncode false.
     */
    public Map getDataMap(Set cmds) {
        if (null != cmds && !cmds.isEmpty()) {
            HashMap resultMap = new HashMap(cmds.size());
            for (Integer cmd : (Set<Integer>) cmds) {
                try {
                    if (isValidConfigId(cmd)) {
                        try {
                            resultMap.put(cmd, getObject(cmd, false));
                        } catch (Throwable e) {
                            Logger.error("DataManager", "error getting data for actionid " + cmd + ":" + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logWarning(e, new StringBuilder("error validating actionid ").append(cmd).append(" in batch getdata:"), "DataManager");
                }
            }
            return resultMap;
        }
        return Collections.EMPTY_MAP;
    }

    public static DataManager getInstance() {
        return InstanceHolder.get();
    }

    private DataManager() {
    }

    /**
     * The instance is built when this class is first initialised, normally on the first
     * getInstance call, and class initialisation makes sure only one is created.
     */
    public abstract static class InstanceHolder {
        private static final DataManager instance = new DataManager();

        public static DataManager get() {
            return instance;
        }
    }
}
