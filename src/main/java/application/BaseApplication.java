package application;

import android.app.Application;

public class BaseApplication extends Application {
}
