package cn.jiguang.commons.util;

import android.content.Context;

/**
 * Holds the application context, handed over by application.BaseApplication when the app starts.
 */
public class ContextHolder {
    private static volatile Context context;

    public static void setContext(Context ctx) {
        // Keeping the application context means this static never holds an activity.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
