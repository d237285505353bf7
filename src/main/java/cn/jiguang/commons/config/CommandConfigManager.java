package cn.jiguang.commons.config;

import cn.jiguang.commons.model.CacheItemConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Per-command cache settings, read at first use from commands.properties, which ships beside this
 * class (the push server would send them at run time).
 */
public class CommandConfigManager {
    private final Map<Integer, CacheItemConfig> configs = new HashMap<>();

    private CommandConfigManager() {
        // cmd.<id> = <store type>,<expiry ms>
        for (Map.Entry<Object, Object> e : loadSettings().entrySet()) {
            String key = (String) e.getKey();
            if (key.startsWith("cmd.")) {
                // The value must be "<type>,<expiry>". A missing part or a non-number throws here,
                // inside the holder's initializer, so getInstance fails.
                String[] parts = ((String) e.getValue()).split(",");
                // "cmd.07" and "cmd.7" give the same id; which one is kept depends on the table's
                // iteration order.
                configs.put(Integer.valueOf(key.substring(4)),
                        new CacheItemConfig(Integer.parseInt(parts[0].trim()), Long.parseLong(parts[1].trim())));
            }
        }
    }

    public static CommandConfigManager getInstance() {
        return Holder.instance;
    }

    public CacheItemConfig getConfig(int cmd) {
        return configs.get(cmd);
    }

    static Properties loadSettings() {
        Properties settings = new Properties();
        // getResourceAsStream returns null for a missing file, and load(null) then throws
        // NullPointerException, which the IOException catch does not handle.
        try (InputStream in = CommandConfigManager.class.getResourceAsStream("commands.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("commands.properties unreadable", e);
        }
        return settings;
    }

    private static class Holder {
        /**
         * The holder delays loading until the first getInstance; the JVM runs it once, even with
         * concurrent callers.
         */
        private static final CommandConfigManager instance = new CommandConfigManager();
    }
}
