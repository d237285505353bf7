package cn.jiguang.commons.core;

/**
 * Tells whether the push SDK is part of the app.
 */
public class CoreManager {
    private static final CoreManager instance = new CoreManager();

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return instance;
    }

    public boolean isJPushEnabled() {
        try {
            // Checked anew on each call; the first successful lookup also runs that class's static
            // initializers.
            Class.forName("cn.jpush.android.local.JPushConstants");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
