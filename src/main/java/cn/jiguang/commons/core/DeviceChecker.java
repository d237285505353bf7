package cn.jiguang.commons.core;

import cn.jiguang.commons.config.CommandConfigManager;

public class DeviceChecker {
    /** Whether the id is in the command configuration. */
    public static boolean hasConfig(int id) {
        // True only for ids that have a "cmd." entry in commands.properties.
        return CommandConfigManager.getInstance().getConfig(id) != null;
    }
}
