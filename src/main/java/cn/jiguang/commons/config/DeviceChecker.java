package cn.jiguang.commons.config;

import cn.jiguang.commons.model.CacheItemConfig;

public class DeviceChecker {
    /** The configured store type of a command; an unconfigured command is stored as type 0. */
    public static int getStoreType(int cmd) {
        CacheItemConfig config = CommandConfigManager.getInstance().getConfig(cmd);
        // A command configured as type 0 also gives 0, so the two cases cannot be told apart.
        return config == null ? 0 : config.getStoreType();
    }
}
