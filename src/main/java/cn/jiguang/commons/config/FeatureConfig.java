package cn.jiguang.commons.config;

import java.util.Properties;

/**
 * Feature switches (2004 collect IMEI, 2005 collect IMSI), read at first use from the same
 * commands.properties as the command settings. A feature that is not listed is off.
 */
public class FeatureConfig {
    /**
     * The file is read again here, apart from the command settings.
     */
    private final Properties settings = CommandConfigManager.loadSettings();

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return Holder.instance;
    }

    public boolean isEnabled(int featureId) {
        // Only "true", in any case, turns a feature on; any other value or a missing key means
        // off.
        return Boolean.parseBoolean(settings.getProperty("feature." + featureId));
    }

    private static class Holder {
        private static final FeatureConfig instance = new FeatureConfig();
    }
}
