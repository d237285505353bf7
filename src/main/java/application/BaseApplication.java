package application;

import android.app.Application;

import cn.jiguang.commons.util.ContextHolder;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate; it stores the application object, not an activity.
        ContextHolder.setContext(this);
    }
}
